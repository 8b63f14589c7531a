// Stand-in for the Ariver common-ability module (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.core.util;

import java.util.Locale;

/** Device helpers of the common abilities. */
public final class AOMPDeviceUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private AOMPDeviceUtils() {
    }

    /** A byte count in the largest unit under 1024 of it, e.g. 4096000000 gives "3.81GB". */
    public static String formatFileSize(long size) {
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, unit == 0 ? "%.0f%s" : "%.2f%s", value, UNITS[unit]);
    }
}
