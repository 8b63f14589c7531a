// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.base.common.env;

import android.content.Context;

/** The container's application context, set when the container starts. */
public final class GriverEnv {
    private static Context applicationContext;

    private GriverEnv() {
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context == null ? null : context.getApplicationContext();
    }
}
