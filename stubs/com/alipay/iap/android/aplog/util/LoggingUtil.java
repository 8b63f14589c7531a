// Stand-in for the A+ tracking-log SDK's LoggingUtil (not in the tree): whether the app is a debuggable build.
package com.alipay.iap.android.aplog.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alipay.iap.android.aplog.core.LoggerFactory;

public final class LoggingUtil {

    private LoggingUtil() {
    }

    /** The debuggable flag of the app LoggerFactory was initialised with; false before init. */
    public static boolean isDebuggable() {
        Context context = LoggerFactory.getContext();
        ApplicationInfo info = context == null ? null : context.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
