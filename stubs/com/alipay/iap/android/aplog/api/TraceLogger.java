// Stand-in for the A+ tracking-log SDK's trace logger (not in the tree): writes to logcat under the caller's tag.
package com.alipay.iap.android.aplog.api;

import android.util.Log;

public class TraceLogger {
    public void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public void warn(String tag, Throwable t) {
        Log.w(tag, t);
    }

    public void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void error(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    public void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
