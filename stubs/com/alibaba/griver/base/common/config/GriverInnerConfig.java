// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.base.common.config;

import com.alibaba.griver.api.common.config.GriverConfigProxy;

/** The container's switches. No remote config is published here, so each key reads its default. */
public final class GriverInnerConfig {
    private GriverInnerConfig() {
    }

    public static String getConfig(String key, String defaultValue, GriverConfigProxy.OnConfigChangeListener listener) {
        return defaultValue;
    }

    public static boolean getConfigBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }
}
