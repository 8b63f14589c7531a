// Stand-in for the A+ tracking-log SDK class (not in the tree): holds the app's one log context.
package com.alipay.iap.android.aplog.core;

import android.content.Context;

import com.alipay.iap.android.aplog.api.LogContext;
import com.alipay.iap.android.aplog.api.TraceLogger;

public final class LoggerFactory {

    private static final LogContext LOG_CONTEXT = new LogContext();
    private static final TraceLogger TRACE_LOGGER = new TraceLogger();

    private LoggerFactory() {
    }

    public static void init(Context context) {
        // the one context lives in memory; nothing to open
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
