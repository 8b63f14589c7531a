/*
 * Reads the two translation switches from ConfigCenter with false as the default, so translation
 * stays off until the config turns it on.
 */
package com.iap.android.translation;

import com.iap.ac.android.biz.common.configcenter.ConfigCenter;

public class ConfigInterceptor {
    public static boolean isTranslationEnable() {
        boolean enable = ConfigCenter.INSTANCE.getKeyOrDefault(Constants.KEY_TRANSLATION_ENABLE, Boolean.FALSE).booleanValue();
        return enable;
    }

    public static boolean isTranslationNativeEnable() {
        boolean enable = ConfigCenter.INSTANCE.getKeyOrDefault(Constants.KEY_TRANSLATION_NATIVE__ENABLE, Boolean.FALSE).booleanValue();
        return enable;
    }
}
