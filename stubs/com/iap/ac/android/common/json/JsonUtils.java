// Stand-in for the Alipay+ Connect (IAP AC) SDK's JSON helper (com.iap.ac.android.common.json,
// can't be had): writes an object as JSON text.
package com.iap.ac.android.common.json;

import com.alibaba.fastjson.JSON;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** The object as JSON text; null for null. */
    public static String toJson(Object value) {
        return value == null ? null : JSON.toJSONString(value);
    }
}
