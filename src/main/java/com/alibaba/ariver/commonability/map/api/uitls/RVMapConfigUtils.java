/*
 * Static readers that take map settings from the RVConfigService obtained through MapSDKProxyPool
 * and turn them into booleans, ints, longs, JSON arrays or JSON objects. Each reader returns null
 * or the caller's default when the service is missing, the key is absent or the value can't be
 * parsed. The JSON-object readers try a child key first and fall back to a "default" entry in the
 * same object.
 */
package com.alibaba.ariver.commonability.map.api.uitls;

import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.MapSDKProxyPool;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class RVMapConfigUtils {
    
    public static String getConfig(String configKey) {
        RVConfigService configService = MapSDKProxyPool.INSTANCE.configService.get();
        if (configService != null) {
            return configService.getConfigWithProcessCache(configKey, null);
        }
        return null;
    }

    /**
     * Reads the string against the default: with default true only "0" gives false, and with
     * default false only "1" gives true, so an unexpected value such as "yes" returns the default
     * either way.
     */
    public static boolean getConfigBooleanOfIntString(String configKey, boolean defaultValue) {
        String value = getConfig(configKey);
        if (value == null) {
            return defaultValue;
        }

        if (defaultValue) {
            return !"0".equals(value);
        }

        return "1".equals(value);
    }

    /**
     * True when the array lists childKey or the wildcard "all"; an empty childKey checks only
     * "all", and a missing array or service gives false.
     */
    public static boolean getConfigBooleanOfJSONArray(String configKey, String childKey) {
        boolean result = false;
        JSONArray value = getConfigJSONArray(configKey);

        if (value != null) {
            if (!TextUtils.isEmpty(childKey) && value.contains(childKey)) {
                result = true;
            } else if (value.contains("all")) {
                result = true;
            }
        }

        return result;
    }

    /**
     * -1 means not found, so a stored -1 counts as missing. For example, {"a":0,"default":1} gives
     * false for childKey "a" and true for "b". Any found value other than 1 gives false.
     */
    public static boolean getConfigBooleanOfJSONObject(String configKey, String childKey, boolean defaultValue) {
        int result = -1;
        JSONObject value = getConfigJSONObject(configKey);

        if (value != null) {
            if (!TextUtils.isEmpty(childKey)) {
                result = JSONUtils.getInt(value, childKey, -1);
            }

            if (result == -1) {
                result = JSONUtils.getInt(value, "default", -1);
            }
        }

        return result != -1 ? result == 1 : defaultValue;
    }

    public static int getConfigInt(String configKey, int defVal) {
        String value = getConfig(configKey);
        int intValue = defVal;

        if (value != null) {
            // A non-numeric or out-of-range string leaves defVal in place.
            try {
                intValue = Integer.parseInt(value);
            } catch (Exception e) {
                // ignored
            }
        }

        return intValue;
    }

    /**
     * Integer.MIN_VALUE is the not-found marker, so a stored MIN_VALUE falls through to "default"
     * and then to defaultValue.
     */
    public static int getConfigIntOfJSONObject(String configKey, String childKey, int defaultValue) {
        int result = Integer.MIN_VALUE;
        JSONObject value = getConfigJSONObject(configKey);

        if (value != null) {
            if (!TextUtils.isEmpty(childKey) && value.containsKey(childKey)) {
                result = JSONUtils.getInt(value, childKey, Integer.MIN_VALUE);
            }

            if ((result == Integer.MIN_VALUE) && value.containsKey("default")) {
                result = JSONUtils.getInt(value, "default", Integer.MIN_VALUE);
            }
        }

        return result != Integer.MIN_VALUE ? result : defaultValue;
    }

    public static JSONArray getConfigJSONArray(String configKey) {
        RVConfigService configService = MapSDKProxyPool.INSTANCE.configService.get();
        if (configService != null) {
            return configService.getConfigJSONArray(configKey);
        }
        return null;
    }

    public static JSONObject getConfigJSONObject(String configKey) {
        RVConfigService configService = MapSDKProxyPool.INSTANCE.configService.get();
        if (configService != null) {
            return configService.getConfigJSONObject(configKey);
        }
        return null;
    }

    public static long getConfigLong(String configKey, long defVal) {
        String value = getConfig(configKey);
        long intValue = defVal;
        if (value != null) {
            try {
                intValue = Long.parseLong(value);
            } catch (Exception e) {
                // ignored
            }
        }
        return intValue;
    }
}
