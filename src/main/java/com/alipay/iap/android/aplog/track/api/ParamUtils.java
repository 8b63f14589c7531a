/*
 * Keeps extra string parameters at two levels: per page name in a static HashMap, and per view in
 * a view tag. Page parameters merge across calls, while view parameters are replaced whole.
 */
package com.alipay.iap.android.aplog.track.api;

import android.text.TextUtils;
import android.view.View;

import com.alipay.iap.android.aplog.core.LoggerFactory;
import com.example.autotrack.R;

import java.util.HashMap;
import java.util.Map;

public class ParamUtils {
    //PAGE-NAME级别的参数存储
    private static Map<String, Map<String,String>> pageParams = new HashMap<>();

    /**
     * Returns the stored map itself, so changes made by the caller show up in later reads; returns
     * null for an empty name or an unknown page.
     */
    public static Map<String, String> getParamFromPage(String pageName){
        if(!TextUtils.isEmpty(pageName)){
            return pageParams.get(pageName);
        }
        return null;
    }

    public static Map<String, String> getParamFromView(View view){
        if(view != null){
            // The tag is cast without a check; a non-map tag under this id throws
            // ClassCastException here.
            return (Map<String, String>)view.getTag(R.id.auto_track_business_data);
        }
        return null;
    }

    /**
     * Empty names and null or empty maps are ignored. For example, setting {a=1} and then {a=2,
     * b=3} for one page leaves {a=2, b=3}.
     */
    public static void setParam(String pageName, Map<String,String> param){
        try {
            if(!TextUtils.isEmpty(pageName) && param != null && param.size() >0) {
                if(pageParams.containsKey(pageName)){
                    //合并到已有参数中，新值覆盖旧值
                    pageParams.get(pageName).putAll(param);
                }else{
                    // A copy of the caller's map is stored.
                    pageParams.put(pageName,new HashMap<>(param));
                }
            }
        }catch(Exception e){
            LoggerFactory.getInnerTraceLogger().error("ParamUtils",e);
        }
    }

    /**
     * The caller's map is stored as it is and replaces any earlier map; a null or empty map leaves
     * the old tag in place.
     */
    public static void setParam(View view, Map<String, String> param){
        if(view != null && (param != null && param.size() >0) ){
            if(view.getTag(R.id.auto_track_business_data) != null){
                view.setTag(R.id.auto_track_business_data,null);
            }
            view.setTag(R.id.auto_track_business_data,param);
        }
    }
}
