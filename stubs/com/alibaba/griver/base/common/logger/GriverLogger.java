// Stand-in for the Griver mini-program SDK's logger (proprietary, not in the tree); only the members the code calls.
package com.alibaba.griver.base.common.logger;

import android.util.Log;

/** The SDK's log facade: writes to the Android log under the caller's tag. */
public final class GriverLogger {
    private GriverLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, String.valueOf(msg), t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
