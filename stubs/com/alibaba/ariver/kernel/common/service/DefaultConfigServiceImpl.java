// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** RVConfigService when the host registers none: no switch is published, so each caller gets its default. */
public class DefaultConfigServiceImpl implements RVConfigService {
    @Override
    public String getConfig(String key, String defaultValue) {
        return defaultValue;
    }

    @Override
    public String getConfig(String key, String defaultValue, OnConfigChangeListener listener) {
        return defaultValue;
    }

    @Override
    public String getConfigWithProcessCache(String key, String defaultValue) {
        return defaultValue;
    }

    @Override
    public boolean getConfigBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    @Override
    public JSONObject getConfigJSONObject(String key) {
        return null;
    }

    @Override
    public JSONArray getConfigJSONArray(String key) {
        return null;
    }
}
