// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** RVConfigService when the host registers none: the values put here, else each caller's default. */
public class DefaultConfigServiceImpl implements RVConfigService {
    private final Map<String, String> configs = new ConcurrentHashMap<>();

    public void put(String key, String value) {
        if (value == null) {
            configs.remove(key);
        } else {
            configs.put(key, value);
        }
    }

    @Override
    public String getConfig(String key, String defaultValue) {
        String value = key == null ? null : configs.get(key);
        return value == null ? defaultValue : value;
    }

    @Override
    public String getConfigWithProcessCache(String key, String defaultValue) {
        return getConfig(key, defaultValue);
    }

    @Override
    public boolean getConfigBoolean(String key, boolean defaultValue) {
        String value = getConfig(key, null);
        return value == null ? defaultValue : "true".equalsIgnoreCase(value);
    }

    @Override
    public JSONObject getConfigJSONObject(String key) {
        try {
            return JSON.parseObject(getConfig(key, null));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public JSONArray getConfigJSONArray(String key) {
        try {
            return JSON.parseArray(getConfig(key, null));
        } catch (Exception e) {
            return null;
        }
    }
}
