/*
 * Maps alignment words from the template to Android Gravity constants.
 */
package com.alipay.plus.android.render.renderengine.util;

import android.view.Gravity;

import java.util.HashMap;
import java.util.Map;

public class ModelPropertyUtil {

    private static Map<String, Integer> sAlignmentMapping = new HashMap<>();

    static {
        sAlignmentMapping.put("left", Gravity.LEFT);
        sAlignmentMapping.put("right", Gravity.RIGHT);
        sAlignmentMapping.put("top", Gravity.TOP);
        sAlignmentMapping.put("bottom", Gravity.BOTTOM);
        sAlignmentMapping.put("center", Gravity.CENTER);
    }

    /**
     * Lookup is exact and case sensitive, so Left, null or an unknown word all return
     * defaultAlignment; center maps to Gravity.CENTER, which centres on both axes.
     */
    public static int getAlignment(String alignment, int defaultAlignment) {
        if (sAlignmentMapping.containsKey(alignment)) {
            return sAlignmentMapping.get(alignment);
        } else {
            return defaultAlignment;
        }
    }

}
