/*
 * Reads typed parameters from a page's JSON arguments, falling back to the caller's default when
 * the object or key is absent or the value cannot be used.
 */
package com.alibaba.ariver.commonability.core.util;

import com.alibaba.fastjson.JSONObject;

/** Reads of JS parameters with a default when they are missing or of another type. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        Object value = json == null ? null : json.get(key);
        // Numbers are narrowed as Java does, so 3.9 gives 3. Strings are trimmed and parsed, so "
        // 42 " gives 42 but "4.5" falls to the default.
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
        Object value = json == null ? null : json.get(key);
        return value == null ? defaultValue : value.toString();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getValue(JSONObject json, String key, T defaultValue) {
        Object value = json == null ? null : json.get(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            // With a non-null default, the value must be an instance of the default's class: a
            // default of "" with a stored 5 returns "". With a null default, any stored value is
            // returned unchecked.
            if (defaultValue != null && !defaultValue.getClass().isInstance(value)) {
                return defaultValue;
            }
            return (T) value;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }
}
