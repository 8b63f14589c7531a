// Stand-in for the A+ tracking-log SDK class (not in the tree): adds performance and exception events to the log context.
package com.alipay.iap.android.aplog.api;

import com.alipay.iap.android.aplog.core.LoggerFactory;

import java.util.Map;

public final class LogHelper {

    private LogHelper() {
    }

    public static void performance(String performanceID, String subType, Map<String, String> extParam) {
        LoggerFactory.getLogContext().appendLog("performance id=" + performanceID + " sub=" + subType + " " + extParam);
    }

    public static void exception(String bizType, Map<String, String> params) {
        LoggerFactory.getLogContext().appendLog("exception biz=" + bizType + " " + params);
    }
}
