/*
 * Hands out increasing ids: it reads the last stored value (0 if none), adds one, stores and
 * returns it, so the first call yields 1. A null Context returns 0 and stores nothing.
 */
package my.com.dorrevia.ewallet.ui.newinbox.helper;

import android.content.Context;

import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;

public class SelfGrowthIdUtils {

    private static final String SELF_GROWTH_ID_KEY = "SelfGrowthId";

    public static final String CAN_UPDATE = "canUpdate";

    public static int nextSelfGrowthId(Context c) {
        if(null == c) return 0;
        int id = TngSecurityStorage.getIntOrDefault(c, SELF_GROWTH_ID_KEY, 0);
        int next = id + 1;
        TngSecurityStorage.putInt(c, SELF_GROWTH_ID_KEY, next);
        return next;
    }
}
