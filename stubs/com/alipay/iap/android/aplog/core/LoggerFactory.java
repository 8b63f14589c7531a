// Stand-in for the A+ tracking-log SDK class (not in the tree): holds the app's one log context.
package com.alipay.iap.android.aplog.core;

import android.content.Context;

import com.alipay.iap.android.aplog.api.LogContext;
import com.alipay.iap.android.aplog.api.TraceLogger;

public final class LoggerFactory {

    private static final LogContext LOG_CONTEXT = new LogContext();
    private static final TraceLogger TRACE_LOGGER = new TraceLogger();

    private static volatile Context appContext;

    private LoggerFactory() {
    }

    /** Keeps the app context; the one log context lives in memory, nothing to open. */
    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The app context init was given; null before init. */
    public static Context getContext() {
        return appContext;
    }

    public static LogContext getLogContext() {
        return LOG_CONTEXT;
    }

    public static TraceLogger getTraceLogger() {
        return TRACE_LOGGER;
    }

    /** The SDK's own diagnostics; the same logcat logger. */
    public static TraceLogger getInnerTraceLogger() {
        return TRACE_LOGGER;
    }
}
