/*
 * Static facade over MonitorWrapper for page lifecycle, exposure, click and behaviour events. Each
 * page, exposure and click method first writes a debug line through LogUtils with the page, the
 * SPM ID, the payload (logged as bizCode) and the fields. It then forwards the same arguments
 * unchanged. The behaviour methods forward without logging. The shorter overloads pass a null
 * payload to the four-argument forms, so all logging goes through one line per event kind.
 */
package my.com.dorrevia.ewallet.tracker;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.Map;

import my.com.dorrevia.ewallet.utils.LogUtils;

public final class TrackerUtils {
    private static final String TAG = "TrackerUtils";

    public static void pageStart(Object page, String spmIDs) {
        LogUtils.d("onPageStart, page=" + page + ", spmId=" + spmIDs);
        MonitorWrapper.pageOnStart(page, spmIDs);
    }


    /**
     * 页面结束
     */
    public static void pageEnd(Object page, String spmIDs, Map<String, String> fields) {
        // Delegates with a null payload, so callers without a bizCode share the four-argument
        // logging path.
        pageEnd(page, spmIDs, null, fields);
    }


    /**
     * 页面结束
     */
    public static void pageEnd(Object page, String spmIDs, String payload, Map<String, String> fields) {
        LogUtils.d("onPageEnd, page=" + page + ", spmId=" + spmIDs + ", bizCode=" + payload + ", params=" + fields);
        MonitorWrapper.pageOnEnd(page, spmIDs, payload, fields);
    }


    /**
     * 页面销毁事件
     */
    public static void pageDestroy(Object page) {
        LogUtils.d("onPageDestroy, page=" + page);
        MonitorWrapper.pageOnDestroy(page);
    }

    /**
     * 曝光埋点
     */
    public static void exposure(Object page, String spmIDs, Map<String, String> fields) {
        exposure(page, spmIDs, null, fields);
    }


    /**
     * 曝光
     */
    public static void exposure(Object page, String spmID, String payload, Map<String, String> fields) {
        LogUtils.d("exposure, page=" + page + ", spmId=" + spmID + ", bizCode=" + payload + ", params=" + fields);
        MonitorWrapper.spmExpose(page, spmID, payload, fields);
    }

    /**
     * 点击事件
     */
    public static void click(Object page, String spmIDs, Map<String, String> fields) {
        click(page, spmIDs, null, fields);
    }



    /**
     * 点击事件
     */
    public static void click(Object page, String spmIDs, String payload, Map<String, String> fields) {
        LogUtils.d("clicked, page=" + page + ", spmId=" + spmIDs + ", bizCode=" + payload + ", params=" + fields);
        MonitorWrapper.spmClick(page, spmIDs, payload, fields);
    }

    /**
     * 行为事件
     */
    public static void behaviour(String eventId, String bizCode, Map<String, String> properties) {
        // Unlike the page, exposure and click methods, nothing is written to the debug log before
        // forwarding.
        MonitorWrapper.behaviour(eventId, bizCode, properties);
    }


    /**
     * 行为事件
     */
    public static void behaviour(String eventId, Map<String, String> properties) {
        MonitorWrapper.behaviour(eventId, properties);
    }

    private TrackerUtils() {
        // Throwing, not just being private, also blocks creating an instance through reflection.
        throw new AssertionError("no instance");
    }
}
