// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common.service;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** The engine's switches and settings, published by the host's config center. */
@DefaultImpl("com.alibaba.ariver.kernel.common.service.DefaultConfigServiceImpl")
public interface RVConfigService extends Proxiable {
    /** Told when the host publishes a new value of a key. */
    interface OnConfigChangeListener {
        void onChange(String value);
    }

    String getConfig(String key, String defaultValue);

    /** The value of [key], and [listener] is told of later changes. */
    String getConfig(String key, String defaultValue, OnConfigChangeListener listener);

    String getConfigWithProcessCache(String key, String defaultValue);

    boolean getConfigBoolean(String key, boolean defaultValue);

    JSONObject getConfigJSONObject(String key);

    JSONArray getConfigJSONArray(String key);
}
