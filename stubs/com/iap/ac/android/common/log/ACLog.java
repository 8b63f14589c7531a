// Stand-in for the A+ Connect common SDK's log facade (not in the tree): writes to Android's log.
package com.iap.ac.android.common.log;

import android.util.Log;

public final class ACLog {

    private ACLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
