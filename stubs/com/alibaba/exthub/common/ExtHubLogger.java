// Stand-in for the ExtHub runtime of the Ariver engine (proprietary, not in the tree); only the members the app calls.
package com.alibaba.exthub.common;

import android.util.Log;

/** ExtHub's log: to logcat under the "ExtHub" tag unless one is given. */
public final class ExtHubLogger {
    private static final String TAG = "ExtHub";

    private ExtHubLogger() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, "", t);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
