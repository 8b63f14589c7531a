// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.engine.common.bridge.interceptor;

import android.os.SystemClock;

/** A JS API call's result as the interceptors see it, stamped when last changed. */
public class InterceptResponse {
    private long timeStamp = SystemClock.elapsedRealtime();

    public void updateTimeStamp() {
        timeStamp = SystemClock.elapsedRealtime();
    }

    public long timeStamp() {
        return timeStamp;
    }
}
