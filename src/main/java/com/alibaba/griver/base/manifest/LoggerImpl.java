/*
 * Adapts the resource library's Logger.LoggerProxy to GriverLogger. It forwards error and warning
 * calls with their tag, message and throwable unchanged, and it drops every debug message.
 */
package com.alibaba.griver.base.manifest;

import androidx.annotation.Nullable;

import com.alibaba.griver.base.common.logger.GriverLogger;
import com.iap.android.container.resource.log.Logger;

public class LoggerImpl implements Logger.LoggerProxy {
    @Override
    public void d(@Nullable String tag, @Nullable String msg) {
        //不打印
    }

    @Override
    public void e(@Nullable String tag, @Nullable String msg) {
        GriverLogger.e(tag, msg);
    }

    @Override
    public void w(@Nullable String tag, @Nullable String msg) {
        GriverLogger.w(tag, msg);
    }

    @Override
    public void e(@Nullable String tag, @Nullable String msg, @Nullable Throwable tr) {
        GriverLogger.e(tag, msg, tr);
    }

    @Override
    public void w(@Nullable String tag, @Nullable String msg, @Nullable Throwable tr) {
        GriverLogger.w(tag, msg, tr);
    }
}
