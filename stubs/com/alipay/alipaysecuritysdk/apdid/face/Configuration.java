// Stand-in for the device-risk SDK's configuration (not in the tree): the region and environment the token is issued for.
package com.alipay.alipaysecuritysdk.apdid.face;

public final class Configuration {

    public enum Locale {
        Malaysia
    }

    public final Locale locale;
    public final int environment;

    private Configuration(Locale locale, int environment) {
        this.locale = locale;
        this.environment = environment;
    }

    public static Configuration getConfiguration(Locale locale, int environment) {
        return new Configuration(locale, environment);
    }
}
