// Stand-in for the A+ common SDK log facade (not in the tree): the SDKs' and app's log calls, to android.util.Log or a custom ILogger.
package com.alipay.iap.android.common.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/** Writes to android.util.Log until customizeLogger installs another logger. */
public final class LoggerWrapper {

    private static volatile ILogger logger;
    private static volatile boolean debuggable;

    private LoggerWrapper() {
    }

    /** Debuggable follows the app's debuggable flag. */
    public static void init(Context context) {
        if (context != null && context.getApplicationInfo() != null) {
            debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }

    public static void customizeLogger(ILogger custom) {
        logger = custom;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    public static void v(String tag, String msg) {
        ILogger l = logger;
        if (l != null) l.v(tag, msg); else Log.v(String.valueOf(tag), String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        ILogger l = logger;
        if (l != null) l.d(tag, msg); else Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        ILogger l = logger;
        if (l != null) l.i(tag, msg); else Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        ILogger l = logger;
        if (l != null) l.w(tag, msg); else Log.w(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        ILogger l = logger;
        if (l != null) l.e(tag, msg); else Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void v(String tag, String msg, Throwable ex) {
        ILogger l = logger;
        if (l != null) l.v(tag, msg, ex); else Log.v(String.valueOf(tag), String.valueOf(msg), ex);
    }

    public static void d(String tag, String msg, Throwable ex) {
        ILogger l = logger;
        if (l != null) l.d(tag, msg, ex); else Log.d(String.valueOf(tag), String.valueOf(msg), ex);
    }

    public static void i(String tag, String msg, Throwable ex) {
        ILogger l = logger;
        if (l != null) l.i(tag, msg, ex); else Log.i(String.valueOf(tag), String.valueOf(msg), ex);
    }

    public static void w(String tag, String msg, Throwable ex) {
        ILogger l = logger;
        if (l != null) l.w(tag, msg, ex); else Log.w(String.valueOf(tag), String.valueOf(msg), ex);
    }

    public static void e(String tag, String msg, Throwable ex) {
        ILogger l = logger;
        if (l != null) l.e(tag, msg, ex); else Log.e(String.valueOf(tag), String.valueOf(msg), ex);
    }

    public static void w(String tag, Throwable ex) {
        ILogger l = logger;
        if (l != null) l.w(tag, ex); else Log.w(String.valueOf(tag), ex);
    }
}
