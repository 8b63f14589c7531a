// Stand-in for the UAP (verify-identity) SDK's config holder (not in the tree).
package com.alipay.uap.config;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The SDK's business settings (e.g. "chameleon_config_path", the UI config file) and the app context. */
public final class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();

    private final Map<String, String> bizConfig = new ConcurrentHashMap<>();
    private volatile Context applicationContext;

    private ConfigCenter() {
    }

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getBizConfig() {
        return bizConfig;
    }

    public void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
