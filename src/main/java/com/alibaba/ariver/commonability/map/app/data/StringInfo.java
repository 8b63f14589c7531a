/*
 * Describes a colored character range from start to end, with the color parsed from a color
 * string.
 */
package com.alibaba.ariver.commonability.map.app.data;

import android.graphics.Color;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class StringInfo {

    public int start;
    public int end;
    public int color;

    public static StringInfo initStringInfo(int start, int end, String stringColor) {
        StringInfo stringInfo = new StringInfo();
        stringInfo.start = start;
        stringInfo.end = end;
        int color = Color.BLACK;
        // Any parse failure, such as an unrecognized color string, is logged and leaves the color
        // black.
        try {
            color = Color.parseColor(stringColor);
        } catch (Throwable throwable) {
            RVLogger.d("RVMap:RVEmbedMapView", "parseColor error, color=" + stringColor);
        }
        stringInfo.color = color;
        return stringInfo;
    }
}
