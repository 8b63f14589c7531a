/*
 * Network-level OkHttp interceptor that marks the Quake request around the exchange and reports
 * the time from submission to response as a monitoring event. OkhttpBridge registers it with
 * addNetworkInterceptor, so it runs once per network exchange. Exchanges that OkHttp itself
 * follows up, such as redirects it handles internally, pass through it again.
 */
package com.alipay.imobile.network.quake.ext.okhttp;

import android.os.SystemClock;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.imobile.network.quake.Quake;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 秋葵回调桥接拦截器
 */
class NetworkBridgeInterceptor implements Interceptor {
    final OkhttpBridge bridge;

    NetworkBridgeInterceptor(OkhttpBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request okRequest = chain.request();

        BridgeRequestTag requestTag = (BridgeRequestTag) okRequest.tag();
        com.alipay.imobile.network.quake.Request quakeRequest = requestTag.request;
        long requestSubmitTime = requestTag.startTime;
        quakeRequest.addMarker("network-intercept");
        LoggerWrapper.i(Quake.TAG, "okhttp bridge network intercept after," + (SystemClock.elapsedRealtime() - requestSubmitTime));
        Response okResponse = chain.proceed(okRequest);
        quakeRequest.addMarker("network-intercept-end");
        // Measured from requestTag.startTime, so the duration includes dispatcher queueing and the
        // application interceptor, not just this exchange.
        long requestLifetime = SystemClock.elapsedRealtime() - requestSubmitTime;
        //Expand dimension, monitor the request to request the elapsed time.
        Map<String, String> dimension = new HashMap<String, String>(1);
        dimension.put("duration", String.valueOf(requestLifetime));
        MonitorWrapper.behaviour("iap_net_cost", dimension);
        LoggerWrapper.i(Quake.TAG, "okhttp bridge network intercept consume," + requestLifetime);
        return okResponse;
    }
}
