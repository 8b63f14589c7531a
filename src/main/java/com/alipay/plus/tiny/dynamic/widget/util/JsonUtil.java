/*
 * Reads and writes values inside nested fastjson objects by dot-separated paths such as
 * "user.name"; placeholder filling uses it for dotted keys.
 */
package com.alipay.plus.tiny.dynamic.widget.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.Objects;

public class JsonUtil {

    /**
     * Steps into one object per key and reads the last key as a string. An empty path or a missing
     * intermediate object gives "", while a missing final key gives null. For example, "a.b" on
     * {a:{b:1}} gives "1".
     */
    public static String getStringByPath(String path,JSONObject jsonObject){
        Objects.toString(jsonObject);
        if(TextUtils.isEmpty(path)){
            return "";
        }
        String value = "";
        String[] keyArray= path.split("\\.");
        for(int i = 0; i< keyArray.length;i++){
            if(jsonObject == null){
                return "";
            }
            if(i == keyArray.length-1){
                value= jsonObject.getString(keyArray[i]);
            }else{
                jsonObject=jsonObject.getJSONObject(keyArray[i]);
            }
        }

        return value;
    }

    /**
     * Creates no intermediate objects: if one is missing, the next step dereferences null and
     * throws NullPointerException. An empty path does nothing.
     */
    public static void setValueByPath(String path,Object value,JSONObject jsonObject){
        if(TextUtils.isEmpty(path)){
            return;
        }
        String[] keyArray= path.split("\\.");
        for(int i = 0; i< keyArray.length;i++){
            if(i == keyArray.length-1){
                /**
                 * 最后一个key直接写入值
                 */
                jsonObject.put(keyArray[i],value);
            }else{
                jsonObject=jsonObject.getJSONObject(keyArray[i]);
            }
        }
    }

}
