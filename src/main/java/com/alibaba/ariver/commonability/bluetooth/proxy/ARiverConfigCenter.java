/*
 * Answers the BLE SDK's config lookups from the engine's RVConfigService.
 */
package com.alibaba.ariver.commonability.bluetooth.proxy;

import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.ConfigCenter;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;

/** The BLE SDK's switches from the engine's config service. */
public class ARiverConfigCenter implements ConfigCenter {
    @Override
    public String getConfig(String key, String defaultValue) {
        // When no config service is registered, the lookup falls back to the caller's default
        // instead of failing.
        RVConfigService configService = RVProxy.get(RVConfigService.class, true);
        return configService == null ? defaultValue : configService.getConfig(key, defaultValue);
    }
}
