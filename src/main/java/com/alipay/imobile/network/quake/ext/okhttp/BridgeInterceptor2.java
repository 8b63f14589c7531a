/*
 * Application-level OkHttp interceptor that brackets the whole call with intercept markers on the
 * Quake request. It logs the time elapsed since submission before and after proceeding. The Quake
 * request and its submit time come from the BridgeRequestTag that OkhttpBridge sets as the OkHttp
 * request tag.
 */
package com.alipay.imobile.network.quake.ext.okhttp;

import android.os.SystemClock;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.imobile.network.quake.Quake;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 秋葵回调桥接拦截器
 */
class BridgeInterceptor2 implements Interceptor {
    final OkhttpBridge bridge;

    BridgeInterceptor2(OkhttpBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request okRequest = chain.request();

        // The cast requires every request on this client to have been built by sendRequest with a
        // BridgeRequestTag.
        BridgeRequestTag requestTag = (BridgeRequestTag) okRequest.tag();
        com.alipay.imobile.network.quake.Request quakeRequest = requestTag.request;
        long requestSubmitTime = requestTag.startTime;
        quakeRequest.addMarker("intercept");
        LoggerWrapper.i(Quake.TAG, "okhttp bridge intercept after," + (SystemClock.elapsedRealtime() - requestSubmitTime));
        Response okResponse = chain.proceed(okRequest);
        quakeRequest.addMarker("intercept-end");
        LoggerWrapper.i(Quake.TAG, "okhttp bridge intercept consume," + (SystemClock.elapsedRealtime() - requestSubmitTime));
        return okResponse;
    }

}
