/*
 * Maps alignment keywords from view descriptions to Android Gravity constants.
 */
package com.alipay.plus.tiny.dynamic.widget.util;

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
     * Lookup is exact and case-sensitive. Any other key, including null, returns defaultValue, so
     * "Center" yields the default.
     */
    public static int getAlignment(String alignment, int defaultValue) {
        if (sAlignmentMapping.containsKey(alignment)) {
            return sAlignmentMapping.get(alignment);
        } else {
            return defaultValue;
        }
    }

}
