/*
 * Per-call state that sendRequest attaches as the OkHttp request tag. Both interceptors and the
 * callback read it back: the Quake request, its submit time and its callback.
 */
package com.alipay.imobile.network.quake.ext.okhttp;

import com.alipay.imobile.network.quake.Request;
import com.alipay.imobile.network.quake.transport.TransporterCallBack;

public class BridgeRequestTag {

    public Request request;
    public long startTime;
    public TransporterCallBack callback;

    public BridgeRequestTag(Request request, long startTime, TransporterCallBack callback) {
        this.request = request;
        this.startTime = startTime;
        this.callback = callback;
    }
}
