/*
 * Converts any object json-lib can read into a JSONObject, and flattens that object's top-level
 * entries into a HashMap.
 */
package my.com.dorrevia.ewallet.api.net;

import java.util.HashMap;
import java.util.Iterator;

import net.sf.json.JSONObject;

/**
 * 封装Json工具类
 */

public class JSONUtils {

    /**
     * 将其他对象转换为JSONObject
     */
    public static JSONObject toJsonObject(Object obj) {
        JSONObject jsonObject = JSONObject.fromObject(obj);
        return jsonObject;
    }

    /**
     * JSONObject 转换 hashmap
     */
    public static HashMap toHashMap(Object obj) {
        HashMap data = new HashMap<String, Object>();
        // 将对象转换成jsonObject
        JSONObject jsonObject = JSONUtils.toJsonObject(obj);
        Iterator it = jsonObject.keys();
        // 遍历jsonObject数据，添加到Map对象
        while (it.hasNext()) {
            // Keys become strings through String.valueOf, and values are copied as json-lib
            // returns them, so nested objects stay JSON types rather than maps.
            String key = String.valueOf(it.next());
            Object value = jsonObject.get(key);
            data.put(key, value);
        }
        return data;
    }
}
