// Stand-in for the proxy facades of the container's BLE SDK (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl;

import com.alibaba.ariver.commonability.bluetooth.sdk.SDKContext;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.BluetoothProxy;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.ConfigCenter;

/**
 * Reads switches through the host's ConfigCenter. A switch may be published per mini program as
 * "key_appId", which then wins over the plain key.
 */
public final class ConfigService {
    private ConfigService() {
    }

    public static String getStringWithoutAppId(String key, String defaultValue) {
        ConfigCenter center = BluetoothProxy.get(ConfigCenter.class);
        return center == null ? defaultValue : center.getConfig(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getString(SDKContext.getInstance().getAppId(), key, defaultValue);
    }

    private static String getString(String appId, String key, String defaultValue) {
        String value = getStringWithoutAppId(key, defaultValue);
        return appId == null ? value : getStringWithoutAppId(key + "_" + appId, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(SDKContext.getInstance().getAppId(), key, defaultValue);
    }

    public static boolean getBoolean(String appId, String key, boolean defaultValue) {
        String value = getString(appId, key, null);
        return value == null || value.isEmpty() ? defaultValue : Boolean.parseBoolean(value);
    }

    public static int getInt(String key, int defaultValue) {
        String value = getString(key, null);
        try {
            return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
