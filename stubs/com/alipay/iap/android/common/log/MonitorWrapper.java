// Stand-in for the A+ common SDK monitor facade (not in the tree): hands the app's tracking calls to the installed IMonitor.
package com.alipay.iap.android.common.log;

import java.util.Map;

/** Until customizeMonitor installs a monitor, events are only written to the log. */
public final class MonitorWrapper {

    private static volatile IMonitor monitor;

    private MonitorWrapper() {
    }

    public static void customizeMonitor(IMonitor custom) {
        monitor = custom;
    }

    private static boolean dropped(String what, String id) {
        if (monitor == null) {
            LoggerWrapper.d("MonitorWrapper", "no monitor, " + what + " " + id + " not tracked");
            return true;
        }
        return false;
    }

    public static void behaviour(String seedId, Map<String, String> params) {
        behaviour(seedId, null, params);
    }

    public static void behaviour(String seedId, String bizType, Map<String, String> params) {
        if (!dropped("behaviour", seedId)) monitor.behaviour(seedId, bizType, params);
    }

    public static void performance(String performanceID, String subType, Map<String, String> extParam) {
        if (!dropped("performance", performanceID)) monitor.performance(performanceID, subType, extParam);
    }

    public static void exception(String bizType, Map<String, String> params) {
        if (!dropped("exception", bizType)) monitor.exception(bizType, params);
    }

    public static void pageOnStart(Object page, String spmId) {
        if (!dropped("pageOnStart", spmId)) monitor.pageOnStart(page, spmId);
    }

    public static void pageOnEnd(Object page, String spmId, Map<String, String> params) {
        pageOnEnd(page, spmId, null, params);
    }

    public static void pageOnEnd(Object page, String spmId, String bizCode, Map<String, String> params) {
        if (!dropped("pageOnEnd", spmId)) monitor.pageOnEnd(page, spmId, bizCode, params);
    }

    public static void pageOnDestroy(Object page) {
        if (!dropped("pageOnDestroy", String.valueOf(page))) monitor.pageOnDestroy(page);
    }

    public static void spmClick(Object page, String spmId, Map<String, String> params) {
        spmClick(page, spmId, null, params);
    }

    public static void spmClick(Object page, String spmId, String bizCode, Map<String, String> params) {
        if (!dropped("spmClick", spmId)) monitor.spmClick(page, spmId, bizCode, params);
    }

    public static void spmExpose(Object page, String spmId, Map<String, String> params) {
        spmExpose(page, spmId, null, params);
    }

    public static void spmExpose(Object page, String spmId, String bizCode, Map<String, String> params) {
        if (!dropped("spmExpose", spmId)) monitor.spmExpose(page, spmId, bizCode, params);
    }
}
