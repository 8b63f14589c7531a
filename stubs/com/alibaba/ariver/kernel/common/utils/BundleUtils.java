// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common.utils;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

/** Null-safe reads of Bundles. */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static JSONObject toJSONObject(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle == null) {
            return json;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            json.put(key, value instanceof Bundle ? toJSONObject((Bundle) value) : value);
        }
        return json;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getValue(Bundle bundle, String key, T defaultValue) {
        if (bundle == null || key == null || !bundle.containsKey(key)) {
            return defaultValue;
        }
        try {
            T value = (T) bundle.get(key);
            return value == null ? defaultValue : value;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static String getString(Bundle bundle, String key) {
        Object value = bundle == null || key == null ? null : bundle.get(key);
        return value == null ? "" : value.toString();
    }

    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        Object value = bundle == null || key == null ? null : bundle.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value instanceof String ? Boolean.parseBoolean((String) value) : defaultValue;
    }
}
