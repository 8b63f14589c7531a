// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.engine.common.bridge.interceptor;

import android.os.SystemClock;

import com.alibaba.ariver.app.api.App;

/** A JS API call as the interceptors see it: its name, the calling app, and whether one stopped it. */
public class InterceptRequest {
    private final String name;
    private final App caller;
    private boolean interrupt;
    private String intercept;
    private long timeStamp = SystemClock.elapsedRealtime();

    public InterceptRequest(String name, App caller) {
        this.name = name;
        this.caller = caller;
    }

    public String getName() {
        return name;
    }

    public App getCaller() {
        return caller;
    }

    public boolean isInterrupt() {
        return interrupt;
    }

    public void updateInterrupt(boolean interrupt) {
        this.interrupt = interrupt;
    }

    /** The alias of the interceptor that stopped the call. */
    public void setIntercept(String intercept) {
        this.intercept = intercept;
    }

    public String getIntercept() {
        return intercept;
    }

    public long timeStamp() {
        return timeStamp;
    }

    public void updateTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
