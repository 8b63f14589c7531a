// Stand-in for the ExtHub runtime of the Ariver engine (proprietary, not in the tree); only the members the app calls.
package com.alibaba.exthub.proxy;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;

/** RVExthubConfig when the host installs none: the engine's config service (each caller's default). */
public class DefaultExthubConfigImpl implements RVExthubConfig {
    @Override
    public boolean getConfigCacheValue(String key, boolean defaultValue) {
        return RVProxy.get(RVConfigService.class).getConfigBoolean(key, defaultValue);
    }

    @Override
    public String getConfigCacheValue(String key, String defaultValue) {
        return RVProxy.get(RVConfigService.class).getConfig(key, defaultValue);
    }

    @Override
    public boolean isCallbackPriority() {
        return false;
    }
}
