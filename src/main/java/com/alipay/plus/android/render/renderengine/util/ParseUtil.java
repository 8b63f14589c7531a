/*
 * Lenient string parsers for colors, floats, ints and int arrays that log a failure and return a
 * fallback instead of throwing.
 */
package com.alipay.plus.android.render.renderengine.util;

import android.graphics.Color;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.render.renderengine.DefaultRenderEngine;

public class ParseUtil {
    private static final String TAG = DefaultRenderEngine.TAG;

    public static int parseColor(String colorStr) {
        // Any failure, null input included, is caught and yields 0, which as a color is fully
        // transparent.
        try {
            return Color.parseColor(colorStr);
        } catch (Throwable t) {
            LoggerWrapper.e(TAG, "parseColor: " + t);
        }

        return 0;
    }

    /**
     * A null or malformed string yields 0.
     */
    public static float parseFloat(String floatStr) {
        try {
            return Float.parseFloat(floatStr);
        } catch (NumberFormatException | NullPointerException e) {
            LoggerWrapper.e(TAG, "parseFloat: " + e);
        }

        return 0;
    }


    public static int parseInt(String intStr) {
        return parseInt(intStr, 0);
    }

    public static int[] parseIntArray(String intArrStr) {
        // Brackets and all whitespace are removed before splitting, so [1, 2,3] becomes 1,2,3 and
        // then the array 1, 2, 3. An input of [] leaves one empty element that fails to parse, so
        // it gives null rather than an empty array. intArrStr must not be null.
        String[] ints = intArrStr.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\s", "").split(",");
        int[] intArr = new int[ints.length];
        try {
            for (int i = 0; i < ints.length; i++) {
                intArr[i] = Integer.parseInt(ints[i]);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return intArr;
    }

    public static int parseInt(String intStr, int defaultValue) {
        try {
            // Integer.parseInt throws NumberFormatException for null as well, so null input also
            // yields defaultValue.
            return Integer.parseInt(intStr);
        } catch (NumberFormatException e) {
            LoggerWrapper.e(TAG, "parseInt: " + e);
        }
        return defaultValue;
    }

    public static int parseColor(String strColor, int defaultColor) {
        try {
            return Color.parseColor(strColor);
        } catch (Throwable t) {
            LoggerWrapper.e(TAG, "parseColor: " + t);
        }
        return defaultColor;
    }
}
