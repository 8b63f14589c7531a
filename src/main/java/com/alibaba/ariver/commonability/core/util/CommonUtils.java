package com.alibaba.ariver.commonability.core.util;

import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONObject;

/** Reads of JS parameters with a default when they are missing or of another type. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        Object value = json == null ? null : json.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? defaultValue : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float getFloat(JSONObject json, String key, float defaultValue) {
        Object value = json == null ? null : json.get(key);
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        try {
            return value == null ? defaultValue : Float.parseFloat(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        return JSONUtils.getString(json, key, defaultValue);
    }

    public static <T> T getValue(JSONObject json, String key, T defaultValue) {
        return JSONUtils.getValue(json, key, defaultValue);
    }
}
