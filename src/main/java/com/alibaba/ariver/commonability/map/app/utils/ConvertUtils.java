package com.alibaba.ariver.commonability.map.app.utils;

import com.alibaba.fastjson.JSONObject;

public class ConvertUtils {

    /**
     * Returns the stored Number (as a Double when Double is requested) only when Integer or
     * Double is requested; any other class, a
     * missing key, a non-number or empty params give null.
     */
    public static <T>T getValue(JSONObject params, String key, Class<T> defaultClz) {
        if (params == null || params.isEmpty()) {
            return null;
        }
        if (!params.containsKey(key)) {
            return null;
        }
        Object value = params.get(key);
        if (value instanceof Number) {
            if (defaultClz == Integer.class || defaultClz == Double.class) {
                if (defaultClz == Double.class) {
                    return (T) Double.valueOf(((Number) value).doubleValue());
                }
                // The cast is not checked: a Long stored under the key comes back typed as
                // Integer, and the caller gets a ClassCastException when it unboxes the value.
                return (T) value;
            }
        }
        return null;
    }
}
