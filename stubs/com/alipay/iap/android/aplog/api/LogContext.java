// Stand-in for the A+ tracking-log SDK class (not in the tree): the log session (product, channel, user, host) that tracking events are added to.
package com.alipay.iap.android.aplog.api;

import com.alipay.iap.android.common.log.LoggerWrapper;

import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Deque;
import java.util.Map;

/**
 * Keeps the last 500 events in memory with the session's settings and writes each to the log; no
 * log host is reached from here.
 */
public class LogContext {

    private static final int MAX_EVENTS = 500;

    private final Deque<String> events = new ArrayDeque<>();
    private final SpmMonitor spmMonitor = new SpmMonitor(this);

    private String logHost;
    private String logConfigHost;
    private String productID;
    private String channelId;
    private String userID;
    private long logAliveInterval;
    private Comparator<String> extParamComparator;

    /** Adds one event, stamped with the session's product, channel and user. */
    public synchronized void appendLog(Object log) {
        String line = "product=" + productID + " channel=" + channelId + " user=" + userID + " " + log;
        if (events.size() == MAX_EVENTS) {
            events.removeFirst();
        }
        events.addLast(line);
        LoggerWrapper.d("LogContext", line);
    }

    public SpmMonitor getSpmMonitor() {
        return spmMonitor;
    }

    public String getLogHost() {
        return logHost;
    }

    public String getLogConfigHost() {
        return logConfigHost;
    }

    public String getProductID() {
        return productID;
    }

    public String getChannelId() {
        return channelId;
    }

    public long getLogAliveInterval() {
        return logAliveInterval;
    }

    public Comparator<String> getExtParamComparator() {
        return extParamComparator;
    }

    public void setLogHost(String logHost) {
        this.logHost = logHost;
    }

    public void setLogConfigHost(String logConfigHost) {
        this.logConfigHost = logConfigHost;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setLogAliveInterval(long logAliveInterval) {
        this.logAliveInterval = logAliveInterval;
    }

    public void setExtParamComparator(Comparator<String> extParamComparator) {
        this.extParamComparator = extParamComparator;
    }

    /** Page and spm events, added to the context as "spm" lines. */
    public static class SpmMonitor {
        private final LogContext context;

        SpmMonitor(LogContext context) {
            this.context = context;
        }

        public void pageOnStart(Object page, String spmId) {
            context.appendLog("pageOnStart spm=" + spmId + " page=" + name(page));
        }

        public void pageOnEnd(Object page, String spmId, String bizCode, Map<String, String> params) {
            context.appendLog("pageOnEnd spm=" + spmId + " biz=" + bizCode + " page=" + name(page) + " " + params);
        }

        public void pageOnDestroy(Object page) {
            context.appendLog("pageOnDestroy page=" + name(page));
        }

        public void spmClick(Object page, String spmId, String bizCode, Map<String, String> params) {
            context.appendLog("click spm=" + spmId + " biz=" + bizCode + " page=" + name(page) + " " + params);
        }

        public void spmExpose(Object page, String spmId, String bizCode, Map<String, String> params) {
            context.appendLog("expose spm=" + spmId + " biz=" + bizCode + " page=" + name(page) + " " + params);
        }

        private static String name(Object page) {
            return page == null ? "null" : page.getClass().getSimpleName();
        }
    }
}
