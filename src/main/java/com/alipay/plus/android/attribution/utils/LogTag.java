package com.alipay.plus.android.attribution.utils;

/**
 * Log tags of the attribution SDK: each class's name under the SDK's prefix.
 */
public final class LogTag {
    private static final String PREFIX = "Attribution.";

    private LogTag() {
    }

    public static String tag(String name) {
        return PREFIX + name;
    }

    public static String build(String name) {
        return tag(name);
    }
}
