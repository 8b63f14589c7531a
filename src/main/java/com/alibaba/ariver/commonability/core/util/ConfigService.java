package com.alibaba.ariver.commonability.core.util;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The common abilities' switches, read from the engine's RVConfigService. A switch for some apps
 * only is a JSON list of app ids (or "all"); "true"/"false" set it for every app.
 */
public final class ConfigService {
    private ConfigService() {
    }

    private static RVConfigService service() {
        return RVProxy.get(RVConfigService.class);
    }

    public static String getString(String key, String defaultValue) {
        RVConfigService service = service();
        return service == null ? defaultValue : service.getConfig(key, defaultValue);
    }

    public static String getStringWithoutAppId(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static String getConfigWithProcessCache(String key, String defaultValue) {
        RVConfigService service = service();
        return service == null ? defaultValue : service.getConfigWithProcessCache(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return "true".equalsIgnoreCase(value) || "yes".equalsIgnoreCase(value) || "y".equalsIgnoreCase(value);
    }

    /** The switch for one app: a listed app (or a list holding "all") is on; true/false for all. */
    public static boolean getBoolean(String appId, String key, boolean defaultValue) {
        String value = getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        if (value.trim().startsWith("[")) {
            JSONArray list = getConfigJSONArray(key);
            return list != null && (list.contains(appId) || list.contains("all"));
        }
        return getBoolean(key, defaultValue);
    }

    public static boolean rvGetBoolean(String appId, String key, boolean defaultValue) {
        return getBoolean(appId, key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        String value = getString(key, null);
        try {
            return TextUtils.isEmpty(value) ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static JSONArray getConfigJSONArray(String key) {
        RVConfigService service = service();
        return service == null ? null : service.getConfigJSONArray(key);
    }

    public static JSONObject getConfigJSONObject(String key) {
        RVConfigService service = service();
        return service == null ? null : service.getConfigJSONObject(key);
    }

    /** The config's JSON as an object of the given class, or null when it is unset or unreadable. */
    public static <T> T get(String key, Class<T> type) {
        String value = getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return JSON.parseObject(value, type);
        } catch (Exception e) {
            return null;
        }
    }
}
