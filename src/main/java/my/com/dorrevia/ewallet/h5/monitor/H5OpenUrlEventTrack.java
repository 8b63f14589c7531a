/*
 * Reports how the H5 container handled a URL, as MonitorWrapper behaviour events that all share
 * the event name in EVENT_NAME. Each of the four static methods builds a fresh map holding only
 * the URL under "url". They differ only in the behaviour code, which separates in-app from outside
 * opens and opened from not-opened. Callers choose the method that matches the outcome, and calls
 * share no state.
 */
package my.com.dorrevia.ewallet.h5.monitor;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.HashMap;

/**
 * H5 容器打开 URL 相关的行为埋点
 */
public class H5OpenUrlEventTrack {
    private final static String EVENT_NAME = "CONTAINER_OPENURL_EVENT";

    /**
     * 打开H5的URL
     * @param url H5的URL地址
     */
    public static void trackOpenUrl(String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        // HashMap accepts null values, so a null url is still sent under the "url" key.
        params.put("url", url);
        MonitorWrapper.behaviour("OPEN_H5_URL",EVENT_NAME,params);
    }

    /**
     * 未打开H5的URL
     * @param url H5的URL地址
     */
    public static void trackNotOpenUrl(String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("url", url);
        MonitorWrapper.behaviour("NOT_OPEN_H5_URL", EVENT_NAME, params);
    }

    /**
     * 应用外部打开H5的URL
     * @param url H5的URL地址
     */
    public static void trackOutsideOpenUrl(String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("url", url);
        MonitorWrapper.behaviour("OUTSIDE_OPEN_H5_URL", EVENT_NAME, params);
    }

    /**
     * 应用外部未打开H5的URL
     * @param url H5的URL地址
     */
    public static void trackOutsideNotOpenUrl(String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("url", url);
        MonitorWrapper.behaviour("OUTSIDE_NOT_OPEN_H5_URL", EVENT_NAME, params);
    }
}
