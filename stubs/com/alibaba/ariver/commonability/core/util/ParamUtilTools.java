// Stand-in for the Ariver common-ability module (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.core.util;

import com.alibaba.fastjson.JSONObject;

/** Checks of a JS API's parameters. */
public final class ParamUtilTools {
    private ParamUtilTools() {
    }

    /** True when [key]'s value is of [type]. */
    public static boolean isRightParamType(JSONObject params, String key, Class<?> type) {
        return params != null && type.isInstance(params.get(key));
    }
}
