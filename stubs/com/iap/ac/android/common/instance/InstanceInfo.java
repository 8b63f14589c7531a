// Stand-in for the A+ common SDK's InstanceInfo (proprietary, not served).
package com.iap.ac.android.common.instance;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** A random id of this install, made once and kept in preferences. */
public final class InstanceInfo {

    private static final String PREFS = "ac_instance_info";
    private static final String KEY = "instanceId";

    private InstanceInfo() {
    }

    public static synchronized String getInstanceId(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
