// Stand-in for the A+ remote-config (AMCS) SDK class (not in the tree): typed reads of one JSON object config.
package com.alipay.plus.android.config.sdk;

import com.alibaba.fastjson.JSONObject;

public class ConfigGetter {

    private final JSONObject values;

    public ConfigGetter(JSONObject values) {
        this.values = values;
    }

    public String getStringConfig(String key, String def) {
        String value = values.getString(key);
        return value == null ? def : value;
    }
}
