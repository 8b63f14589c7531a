/*
 * Holds the config keys for the two translation switches and the business code for the translation
 * RPC.
 */
package com.iap.android.translation;

public class Constants {
    public static final String KEY_TRANSLATION_ENABLE = "enable_translation";
    public static final String KEY_TRANSLATION_NATIVE__ENABLE = "enable_translation_native";
    public static final String BIZ_CODE_AC_FOR_MULTI_INSTANCE = "ac_biz";
}
