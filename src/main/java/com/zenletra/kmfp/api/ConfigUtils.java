/*
 * Reads feature switches from the environment configuration; isKMOpen reports whether the KM
 * fingerprint switch is set to "on".
 */
package com.zenletra.kmfp.api;

import com.zenletra.core.env.enviorment.ConfigDelegate;
import com.zenletra.core.env.enviorment.EnvironmentCompat;

public class ConfigUtils {
    static final String KEY_KM_OPEN = "ifaa_km_open"; //是否开启km指纹
    static final String KEY_KM_DETECT_OPEN = "ifaa_km_detect_open";
    static final String KEY_DATA_SYNC_VER = "ifaa_data_sync_ver"; //数据同步的版本

    public static boolean isKMOpen() {
        ConfigDelegate config = EnvironmentCompat.getInstance().getConfig();
        if (config != null) {
            return "on".equals(config.getConfig(KEY_KM_OPEN));
        }
        // With no configuration available, the feature counts as enabled.
        return true;
    }
}
