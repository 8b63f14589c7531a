/*
 * Records one trace event (tag, name, start and end offsets, detail) and reuses instances through
 * a small static free list. Each obtain overload ends in the six-argument version, which turns
 * absolute times into offsets from a startup base time taken from the engine's reporter, then pops
 * a pooled bean or builds a new one. Callers are expected to call recycle once when done; after
 * that the bean may be handed out again and must not be used. toString gives a comma-separated
 * line for reporting.
 */
package com.alibaba.ariver.tracedebug.bean;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.ariver.tracedebug.core.TraceDebugEngine;

import java.net.URLEncoder;

public class TraceDataBean {
    /**
     * Links beans in the free list; reset to null when a bean leaves the pool.
     */
    private TraceDataBean mNext;

    /**
     * Counts beans in the list; guarded by sPoolSync together with sPool.
     */
    private static int sPoolSize = 0;
    private static final int MAX_POOL_SIZE = 10;

    /**
     * Set by recycle and cleared when the bean is reused, so a second recycle on the same bean is
     * ignored.
     */
    private static final int FLAG_IN_POOL = 1;

    private int mFlags;

    private static TraceDataBean sPool;

    private static final Object sPoolSync = new Object();

    private String mTag;

    private String mName;

    private long mStartTime;

    private long mEndTime;

    private String mDetail;

    /**
     * A non-empty client type is prefixed to the tag: clientType "x" and tag "load" give "x_load";
     * an empty or null client type keeps "load".
     */
    private TraceDataBean(String clientType, String tag, String name, long startTime, long endTime, String detail) {
        if (TextUtils.isEmpty(clientType)) {
            mTag = tag;
        } else {
            mTag = String.format("%s_%s", clientType, tag);
        }
        mName = name;
        mStartTime = startTime;
        mEndTime = endTime;
        mDetail = detail;
    }

    public int getFlags() {
        return mFlags;
    }

    /**
     * Single-timestamp overloads pass the same value as start and end, giving a zero-length event.
     */
    public static TraceDataBean obtain(String tag, String name, long timestamp, String detail) {
        return obtain(RVProxy.get(TraceDebugEngine.class).getClientType(), tag, name, timestamp, timestamp, detail);
    }

    public static TraceDataBean obtain(String clentType, String tag, String name, long timestamp, String detail) {
        return obtain(clentType, tag, name, timestamp, timestamp, detail);
    }

    public static TraceDataBean obtain(String tag, String name, long startTime, long endTime, String detail) {
        return obtain(RVProxy.get(TraceDebugEngine.class).getClientType(), tag, name, startTime, endTime, detail);
    }

    public static TraceDataBean obtain(String clientType, String tag, String name, long startTime, long endTime, String detail) {
        TraceDataReporter reporter = RVProxy.get(TraceDebugEngine.class).getReporter();
        long appxBaseTime = reporter.getAppxStartupBaseTime();
        long mpaasBaseTime = reporter.getTinyAppStartupBaseTime();
        // Times are made relative to the appx or the tiny app startup, depending on the client type
        if (TextUtils.isEmpty(clientType)) {
            startTime -= appxBaseTime;
            endTime -= appxBaseTime;
        } else {
            startTime -= mpaasBaseTime;
            endTime -= mpaasBaseTime;
        }
        synchronized (sPoolSync) {
            if (sPool != null) {
                TraceDataBean m = sPool;
                sPool = m.mNext;
                m.mNext = null;
                m.mFlags = 0;
                // Repeats the constructor's tag rule; both must stay in step.
                if (TextUtils.isEmpty(clientType)) {
                    m.mTag = tag;
                } else {
                    m.mTag = String.format("%s_%s", clientType, tag);
                }
                m.mName = name;
                m.mStartTime = startTime;
                m.mEndTime = endTime;
                m.mDetail = detail;
                sPoolSize--;
                return m;
            }
        }
        // Reached when the pool is empty; such beans start with mFlags 0.
        TraceDataBean bean = new TraceDataBean(clientType, tag, name, startTime, endTime, detail);
        return bean;
    }

    /**
     * Null or empty input gives "". The one-argument URLEncoder.encode uses the platform default
     * encoding; any exception is logged and "" is returned.
     */
    private String toURLEncoded(String paramString) {
        if (paramString == null || paramString.equals("")) {
            return "";
        }

        try {
            String str = new String(paramString.getBytes(), "UTF-8");
            str = URLEncoder.encode(str);
            return str;
        } catch (Exception localException) {
            RVLogger.e(localException.toString());
        }

        return "";
    }

    public void recycle() {
        if ((this.mFlags & FLAG_IN_POOL) == FLAG_IN_POOL) {
            // Already in the pool; ignore an unbalanced recycle().
            return;
        }

        this.mFlags = FLAG_IN_POOL;
        synchronized (sPoolSync) {
            // When ten beans are already pooled, this one is not linked and is left for garbage
            // collection, yet it keeps FLAG_IN_POOL.
            if (sPoolSize < MAX_POOL_SIZE) {
                this.mNext = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    /**
     * Example output: "x_load,page,500,700,a%3Db" for detail "a=b"; only the detail is
     * URL-encoded.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.mTag).append(",");
        sb.append(this.mName).append(",");
        sb.append(this.mStartTime).append(",");
        sb.append(this.mEndTime).append(",");
        sb.append(toURLEncoded(this.mDetail));
        return sb.toString();
    }

}
