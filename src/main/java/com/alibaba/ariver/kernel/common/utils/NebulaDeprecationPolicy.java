/*
 * Reports whether a feature key is switched to deprecated, based on the "h5_nebulaDeprecation"
 * config object. The first call to deprecated() fetches that object under double-checked locking,
 * and parseConfig() turns it into one boolean per enum key. Later calls only read the cached map.
 * If the config service is unavailable, nothing is cached and the next call tries again.
 */
package com.alibaba.ariver.kernel.common.utils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

@Deprecated
public final class NebulaDeprecationPolicy {
    private static final String TAG = "NebulaDeprecationPolicy";

    private static Map<DeprecationKey, Boolean> sParsedMap = new ConcurrentHashMap<>();
    private static volatile JSONObject sConfig;
    private static volatile boolean sConfigRetrieved;

    public enum DeprecationKey {
        H5_PAGE("h5Page"),
        H5_WEB_VIEW("h5WebView");

        private final String value;

        DeprecationKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static boolean deprecated(DeprecationKey key) {
        if (key == null) {
            return false;
        }
        if (!sConfigRetrieved) {
            synchronized (NebulaDeprecationPolicy.class) {
                if (!sConfigRetrieved) {
                    RVConfigService configService = RVProxy.get(RVConfigService.class, true);
                    if (configService != null) {
                        sConfig = configService.getConfigJSONObject("h5_nebulaDeprecation");
                        parseConfig();
                        // The flag is set only after a service was found and the map was filled. A
                        // thread that sees it as true therefore reads a complete map.
                        sConfigRetrieved = true;
                    }
                }
            }
        }
        if (sConfig != null) {
            // When sConfig is set, parseConfig() has already stored an entry for every enum
            // constant, so the unboxed lookup has a value.
            return sParsedMap.get(key);
        }
        return false;
    }

    private static void parseConfig() {
        // A key that is absent falls back to defaultValue, which is itself "no" when absent. For
        // example, with {"defaultValue":"yes","h5Page":"no"}, H5_PAGE maps to false and
        // H5_WEB_VIEW maps to true.
        String defaultValue = JSONUtils.getString(sConfig, "defaultValue", "no");
        for (DeprecationKey deprecationKey : DeprecationKey.values()) {
            String value = JSONUtils.getString(sConfig, deprecationKey.getValue(), defaultValue);
            // Only a case-insensitive "yes" counts as deprecated; any other string yields false.
            sParsedMap.put(deprecationKey, "yes".equalsIgnoreCase(value));
        }
    }
}
