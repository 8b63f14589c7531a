/*
 * Holds a character range and its color, built by initStringInfo from a color string.
 */
package com.alibaba.griver.map.embedview.mapbiz.data;

import android.graphics.Color;

public class StringInfo {
    public int start;
    public int end;
    public int color;

    public static StringInfo initStringInfo(int start, int end, String colorStr) {
        StringInfo info = new StringInfo();
        info.start = start;
        info.end = end;
        //默认给黑色
        int color = Color.BLACK;
        // parseColor throws on a null or unknown string, so catching it keeps black.
        try {
            color = Color.parseColor(colorStr);
        } catch (Throwable e) {
            // invalid color string: keep the default
        }
        info.color = color;
        return info;
    }
}
