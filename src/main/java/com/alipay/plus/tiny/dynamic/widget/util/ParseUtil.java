/*
 * Lenient parsers for colors, numbers and integer lists that return defaults instead of throwing.
 */
package com.alipay.plus.tiny.dynamic.widget.util;

import android.graphics.Color;
import android.text.TextUtils;

public class ParseUtil {

    /**
     * Catches Throwable, so a null or an unknown color string both return 0, the fully transparent
     * color.
     */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Throwable e) {
            // ignore
            e.toString();
        }
        return 0;
    }

    /**
     * Float.parseFloat throws NullPointerException for null, hence the second catch type; both
     * cases give 0f.
     */
    public static float parseFloat(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException | NullPointerException e) {
            // ignore
            e.toString();
        }
        return 0f;
    }

    public static int parseInt(String text) {
        return parseInt(text, 0);
    }

    /**
     * Strips brackets and all whitespace, so " [1, 2 ,3]" gives {1, 2, 3}. Empty input gives four
     * zeros, and any non-integer item gives null. An empty middle item, as in "1,,2", counts as
     * non-integer, while a trailing comma is dropped by split, so "1,2," gives {1, 2}.
     */
    public static int[] parseIntArray(String text) {
        if (TextUtils.isEmpty(text)) {
            return new int[] {0, 0, 0, 0};
        }

        text = text.replaceAll("\\[", "");
        text = text.replaceAll("\\]", "");
        text = text.replaceAll("\\s", "");

        String[] strArr = text.split(",");
        int[] result = new int[strArr.length];
        try {
            for (int i = 0; i < strArr.length; i++) {
                int value = Integer.parseInt(strArr[i]);
                result[i] = value;
            }
            return result;
        } catch (NumberFormatException e) {
            // ignore
            return null;
        }
    }

    /**
     * Integer.parseInt also reports null as a NumberFormatException, so null input returns defVal
     * as well.
     */
    public static int parseInt(String text, int defVal) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // ignore
            e.toString();
        }
        return defVal;
    }

    public static int parseColor(String color, int defColor) {
        try {
            return Color.parseColor(color);
        } catch (Throwable e) {
            // ignore
            e.toString();
        }
        return defColor;
    }

}
