/*
 * Parses numeric text into doubles and longs, substituting a default when the text is null, empty
 * or not a valid number. The zero and boxed-default variants all delegate to the primitive-default
 * methods.
 */
package my.com.dorrevia.ewallet.lib.common.utils;

import android.text.TextUtils;

public class TngTypeConversionUtils {

    public static double parseDoubleOrZero(String value) {
        return parseDoubleOrDefault(value, 0D);
    }

    public static double parseDoubleOrBoxedDefault(String value, Double defaultValue) {
        // A null defaultValue throws NullPointerException on unboxing, even when value itself
        // parses.
        return parseDoubleOrDefault(value, defaultValue.doubleValue());
    }

    public static double parseDoubleOrDefault(String value, double defaultValue) {
        double returnValue = defaultValue;
        if (!TextUtils.isEmpty(value)) {
            try {
                // Double.parseDouble also accepts forms such as "1e3" and "NaN", and trims
                // surrounding whitespace.
                returnValue = Double.parseDouble(value);
            } catch (NumberFormatException nfe) {
            }
        }
        return returnValue;
    }

    public static Long parseLongOrZero(String value) {
        return parseLongOrDefault(value, 0L);
    }

    public static Long parseLongOrBoxedDefault(String value, Long defaultValue) {
        return parseLongOrDefault(value, defaultValue.longValue());
    }

    public static long parseLongOrDefault(String value, long defaultValue) {
        long returnValue = defaultValue;
        if (!TextUtils.isEmpty(value)) {
            try {
                // Text with a decimal point, or a value outside the long range, throws
                // NumberFormatException and keeps the default.
                returnValue = Long.parseLong(value);
            } catch (NumberFormatException nfe) {
            }
        }
        return returnValue;
    }
}
