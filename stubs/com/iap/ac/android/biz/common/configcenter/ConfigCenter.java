// Stand-in for the A+ Connect SDK's config center (not in the tree): its keys, read from the app's AMCS config center.
package com.iap.ac.android.biz.common.configcenter;

/** Reads a key of the AMCS config center stand-in in the form of the caller's default. */
public final class ConfigCenter {

    public static final ConfigCenter INSTANCE = new ConfigCenter();

    private ConfigCenter() {
    }

    /**
     * A Boolean default takes "true"/"false" (any case); a String default, or none, takes the text
     * as it is. An absent key, or a value of another form, gives the default.
     */
    @SuppressWarnings("unchecked")
    public <T> T getKeyOrDefault(String key, T defaultValue) {
        String value = com.alipay.plus.android.config.sdk.ConfigCenter.getInstance().getStringConfig(key);
        if (value == null) {
            return defaultValue;
        }
        if (defaultValue instanceof Boolean) {
            String text = value.trim();
            if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) {
                return (T) Boolean.valueOf(text);
            }
            return defaultValue;
        }
        if (defaultValue == null || defaultValue instanceof String) {
            return (T) value;
        }
        return defaultValue;
    }
}
