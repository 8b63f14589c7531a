// Stand-in for the Ariver engine's config-backed switch group (engine class, not in the tree): the
// switches are the keys of the JSON engine config named configKey (RVConfigService), else each
// caller's default; with cacheConfig the config is read once.
package com.alibaba.ariver.app.api.performance;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONObject;

public class CommonSwitch {
    private final String configKey;
    private final boolean cacheConfig;
    private JSONObject config;

    public CommonSwitch(String configKey, boolean cacheConfig) {
        this.configKey = configKey;
        this.cacheConfig = cacheConfig;
    }

    private JSONObject config() {
        if (config == null || !cacheConfig) {
            config = RVProxy.get(RVConfigService.class).getConfigJSONObject(configKey);
        }
        return config;
    }

    public boolean switchJudgment(String switchName, boolean defaultValue) {
        JSONObject cfg = config();
        return cfg == null ? defaultValue : JSONUtils.getBoolean(cfg, switchName, defaultValue);
    }

    public String getSwitchValue(String switchName, String defaultValue) {
        JSONObject cfg = config();
        return cfg == null ? defaultValue : JSONUtils.getString(cfg, switchName, defaultValue);
    }
}
