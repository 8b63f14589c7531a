/*
 * Provides one shared access point to RVExthubConfig, which is resolved through RVProxy once when
 * the singleton is created. It forwards boolean and string cached-config reads and the
 * callback-priority flag to that object unchanged.
 */
package com.alibaba.exthub.utils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.exthub.proxy.RVExthubConfig;

public class ExthubConfigManager {

    private final RVExthubConfig exthubConfig;

    private static ExthubConfigManager singleton;

    private ExthubConfigManager() {
        this.exthubConfig = RVProxy.get(RVExthubConfig.class);
    }

    /**
     * Creation is double-checked: the class lock is taken only while no instance exists, and the
     * inner check stops two racing callers from both constructing one.
     */
    public static ExthubConfigManager instance() {
        if (singleton == null) {
            synchronized (ExthubConfigManager.class) {
                if (singleton == null) {
                    singleton = new ExthubConfigManager();
                }
            }
        }

        return singleton;
    }

    public boolean getConfigCacheValue(String key, boolean defaultValue) {
        return exthubConfig.getConfigCacheValue(key, defaultValue);
    }

    public boolean isCallbackPriority() {
        return exthubConfig.isCallbackPriority();
    }

    public String getConfigCacheValue(String key, String defaultValue) {
        return exthubConfig.getConfigCacheValue(key, defaultValue);
    }
}
