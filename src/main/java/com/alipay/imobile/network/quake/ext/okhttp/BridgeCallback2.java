/*
 * Receives OkHttp's asynchronous results for calls enqueued by OkhttpBridge and turns them into
 * Quake outcomes for the TransporterCallBack held in the request tag. Transport failures and
 * unexpected status codes become a ServerException with code 5000. 2xx and 304 become a
 * NetworkResponse. 301 and 302 rewrite the request URL and resubmit it through the same bridge.
 * The bridge supplies header conversion, cookie storage, body decoding and request logging.
 */
package com.alipay.imobile.network.quake.ext.okhttp;

import android.os.SystemClock;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.imobile.network.quake.NetworkResponse;
import com.alipay.imobile.network.quake.Quake;
import com.alipay.imobile.network.quake.Request;
import com.alipay.imobile.network.quake.cache.Cache;
import com.alipay.imobile.network.quake.exception.ServerException;
import com.alipay.imobile.network.quake.transport.TransporterCallBack;
import com.alipay.imobile.network.quake.transport.storage.PoolingByteArrayOutputStream;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 秋葵回调桥接
 */
class BridgeCallback2 implements Callback {
    /**
     * The bridge that enqueued the call; it supplies the byte pool, the helpers and the
     * resubmission path for redirects.
     */
    final OkhttpBridge bridge;

    BridgeCallback2(OkhttpBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LoggerWrapper.e(Quake.TAG, "", e);
        BridgeRequestTag requestTag = (BridgeRequestTag) call.request().tag();
        TransporterCallBack callBack = requestTag.callback;
        if (callBack != null) {
            // With a null callback the failure is only logged.
            callBack.onException(requestTag.request, new ServerException(Integer.valueOf(5000), e));
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        BridgeRequestTag requestTag = (BridgeRequestTag) call.request().tag();
        TransporterCallBack callBack = requestTag.callback;
        Request request = requestTag.request;
        if (response == null) {
            if (callBack != null) {
                callBack.onException(request, new ServerException(Integer.valueOf(5000), "The response from server is null"));
            }
        } else {
            int requestSequence = request.getSequence();
            int statusCode = response.code();
            Protocol protocol = response.protocol();
            LoggerWrapper.i(Quake.TAG, requestSequence + " the protocol of the network request is : " + protocol);
            // isSuccessful covers only 2xx, so 304 is admitted here as well. Every other status
            // goes to the else branch.
            if (response.isSuccessful() || statusCode == 304) {
                long requestSubmitTime = requestTag.startTime;
                final ResponseBody responseBody = response.body();
                Headers headers = response.headers();
                Map<String, String> responseHeaders = bridge.headersToMap(headers);
                // Cookies are stored from every accepted response, 304 included, before any body
                // is read.
                bridge.saveCookiesFromResponse(request.getUrl(), headers);
                NetworkResponse quakeResponse = null;
                long requestLifetime;
                if (statusCode != 304) {
                    byte[] responseContents = null;
                    // A missing body yields an empty array, not null, so this path never builds a
                    // response with null data.
                    if (responseBody == null) {
                        responseContents = new byte[0];
                    } else {
                        // The body is copied into a pooled buffer sized from the declared content
                        // length. writeData gets the Content-Encoding, or an empty string when the
                        // header is absent, so it can decode the stream.
                        PoolingByteArrayOutputStream bytes =
                                new PoolingByteArrayOutputStream(bridge.mPool,
                                        (int) responseBody.contentLength());
                        String contentEncoding = headers.get("Content-Encoding");
                        if (contentEncoding == null) contentEncoding = "";
                        bridge.writeData(responseBody.byteStream(), contentEncoding,0, bytes);
                        responseContents = bytes.toByteArray();
                        bytes.close();
                    }
                    // Lifetime runs from submission in sendRequest until the body is fully read;
                    // for example, submitted at 1000 ms and read by 1350 ms gives 350.
                    requestLifetime = SystemClock.elapsedRealtime() - requestSubmitTime;
                    bridge.logRequests(requestLifetime, request, responseContents, statusCode);
                    quakeResponse = new NetworkResponse(statusCode, responseContents, responseHeaders, false, requestLifetime);
                } else {
                    // A 304 has no body, so the cached entry's data and extData take the place of
                    // the body and headers. Without an entry the data is null. Both variants pass
                    // true as the fourth argument, unlike the fresh-body path.
                    Cache.Entry entry = request.getCacheEntry();
                    requestLifetime = SystemClock.elapsedRealtime() - requestSubmitTime;
                    if (entry == null) {
                        quakeResponse = new NetworkResponse(304, null, responseHeaders, true, requestLifetime);
                    } else {
                        quakeResponse = new NetworkResponse(304, entry.data, entry.extData, true, requestLifetime);
                    }
                    LoggerWrapper.i(Quake.TAG, requestSequence + " okhttp:" + protocol + ":requestLifetime," + requestLifetime);
                }
                LoggerWrapper.i(Quake.TAG, requestSequence + " okhttp:" + protocol + ":requestLifetime," + requestLifetime);
                if (callBack != null) {
                    callBack.onCompeleted(request, quakeResponse);
                }
            } else {
                // For 301/302 the Location header becomes the redirect URL and attemptRetry
                // applies the inherited retry policy. That call is declared to throw RpcException,
                // in which case the request is not resubmitted. The callback is not called on this
                // path.
                if (statusCode == 301 || statusCode == 302) {
                    request.setRedirectUrl(response.header("Location"));
                    LoggerWrapper.e(Quake.TAG, LoggerWrapper.buildMessage("Request at %s has been redirected to %s", request.getOriginUrl(), request.getUrl()));
                    OkhttpBridge.attemptRetry("redirect", request,new ServerException(Integer.valueOf(4),"the status code from server is " + statusCode));
                    bridge.executeRequest(request);
                } else {
                    LoggerWrapper.e(Quake.TAG, LoggerWrapper.buildMessage("Unexpected response code %d for %s", statusCode, request.getUrl()));
                    // The response is closed before reporting so its connection is released; the
                    // status code survives only in the message.
                    response.close();
                    if (callBack != null) {
                        callBack.onException(request, new ServerException(Integer.valueOf(5000), "the status code from server is " + statusCode));
                    }
                }
            }
        }
    }
}
