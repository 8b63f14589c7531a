/*
 * Quake HTTP transport built on OkHttp. submitRequest runs network, login and traffic checks,
 * turns a Quake request into an OkHttp request with body, headers and a BridgeRequestTag, and
 * enqueues it asynchronously. Results arrive on the shared BridgeCallback2, while
 * BridgeInterceptor2 and NetworkBridgeInterceptor time each call. For cookies, obtainCookie builds
 * a Cookie header value from the CookieJar and saveCookiesFromResponse stores Set-Cookie values.
 * Every constructor goes through initClient, which creates the client and callback that
 * sendRequest depends on.
 */
package com.alipay.imobile.network.quake.ext.okhttp;

import android.os.SystemClock;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.imobile.network.quake.NetworkResponse;
import com.alipay.imobile.network.quake.Quake;
import com.alipay.imobile.network.quake.exception.ClientException;
import com.alipay.imobile.network.quake.protocol.Protocol;
import com.alipay.imobile.network.quake.request.HttpRequest;
import com.alipay.imobile.network.quake.transport.TransporterCallBack;
import com.alipay.imobile.network.quake.transport.http.AbstractHttpTransport;
import com.alipay.imobile.network.quake.transport.http.Cookie;
import com.alipay.imobile.network.quake.transport.http.CookieJar;
import com.alipay.imobile.network.quake.transport.http.HttpResponse;
import com.alipay.mobile.common.rpc.RpcException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkhttpBridge extends AbstractHttpTransport {

    /**
     * A single BridgeCallback2 is shared by every enqueued call; per-call state travels in the
     * request tag instead.
     */
    private Callback callback;
    /**
     * When null or CookieJar.NO_COOKIES, cookies are neither loaded nor saved.
     */
    private CookieJar cookieJar;
    private OkHttpClient client;

    /**
     * Uses a limit of 5 for both the connection pool and the dispatcher when SPDY/HTTP2 support is
     * off.
     */
    public OkhttpBridge(CookieJar cookieJar, boolean shouldSupportSpdy) {
        initClient(cookieJar, shouldSupportSpdy, 5);
    }

    public OkhttpBridge(boolean shouldSupportSpdy) {
        initClient(cookieJar(), shouldSupportSpdy, 5);
    }

    public OkhttpBridge(CookieJar cookieJar, boolean shouldSupportSpdy, int maxNetworkThreads) {
        initClient(cookieJar, shouldSupportSpdy, maxNetworkThreads);
    }

    /**
     * Protocols always include HTTP/1.1; HTTP/2 and SPDY/3 are added only when requested. With
     * them, dispatcher limits are lifted to Integer.MAX_VALUE and the default connection pool is
     * kept. Without them and with a positive maxNetworkThreads n, the pool keeps up to n idle
     * connections for 10 minutes, and the dispatcher runs at most n calls overall and per host. A
     * zero or negative n leaves OkHttp's defaults.
     */
    private void initClient(CookieJar cookieJar, boolean shouldSupportSpdy, int maxNetworkThreads) {
        this.cookieJar = cookieJar;
        List<okhttp3.Protocol> protocols = new ArrayList<>();
        protocols.add(okhttp3.Protocol.HTTP_1_1);
        if (shouldSupportSpdy) {
            protocols.add(okhttp3.Protocol.HTTP_2);
            protocols.add(okhttp3.Protocol.SPDY_3);
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HelperDnsResolver mDnsResolver = HelperDnsResolver.createIfAvailable();
        if(mDnsResolver != null) {
            builder.dns(mDnsResolver);
        }
        builder.protocols(protocols);
        if(!shouldSupportSpdy && maxNetworkThreads > 0) {
            builder.connectionPool(new ConnectionPool(maxNetworkThreads, 10, TimeUnit.MINUTES));
        }
        // The application interceptor sees each call once; the network interceptor sees each
        // network exchange.
        builder.addInterceptor(new BridgeInterceptor2(this));
        builder.addNetworkInterceptor(new NetworkBridgeInterceptor(this));
        client = builder.build();
        if(shouldSupportSpdy) {
            client.dispatcher().setMaxRequests(Integer.MAX_VALUE);
            client.dispatcher().setMaxRequestsPerHost(Integer.MAX_VALUE);
        }else if(maxNetworkThreads > 0) {
            client.dispatcher().setMaxRequests(maxNetworkThreads);
            client.dispatcher().setMaxRequestsPerHost(maxNetworkThreads);
        }
        callback = new BridgeCallback2(this);
    }

    @Override
    protected HttpResponse performRequest(com.alipay.imobile.network.quake.Request request, Map<String, String> additionalHeaders) throws IOException, RpcException {
        return null;
    }

    /**
     * An RpcException from sendRequest is reported to the callback instead of being thrown; with a
     * null callback it is dropped.
     */
    @Override
    public void submitRequest(com.alipay.imobile.network.quake.Request request, TransporterCallBack transporterCallBack) {
        try{
            sendRequest(request, transporterCallBack);
        }catch (RpcException e){
            if(transporterCallBack != null){
                transporterCallBack.onException(request, e);
            }
        }
    }

    /**
     * The checks run before the try, so anything they throw propagates unchanged. Anything thrown
     * while building or enqueueing is wrapped as ClientException code 7. The result reaches the
     * caller later through BridgeCallback2, and this method returns null.
     */
    protected NetworkResponse sendRequest(com.alipay.imobile.network.quake.Request request, TransporterCallBack transporterCallBack) throws RpcException {
        isNetworkAvailable();
        request.checkLogin();
        isTrafficConsumeAccept(request.getUrl());
        try{
            boolean shouldUseGzip = false;
            Request.Builder builder = new Request.Builder();
            builder.url(request.getUrl());
            // HttpRequest bodies follow its method. Any other request is serialized by its
            // Protocol and posted only when the body is non-empty; otherwise the builder keeps
            // OkHttp's default GET.
            if(request instanceof HttpRequest){
                shouldUseGzip = setConnectionParametersForRequest(builder, (HttpRequest)request);
            }else{
                Protocol protocol = request.getProtocol();
                byte[] postBody = protocol.serialize(request);
                // Only a non-null result from getCompressedEntity replaces the body, and only then
                // is the gzip header added.
                if (request.isCompressed()) {
                    byte[] compressBody = getCompressedEntity(postBody);
                    if (compressBody != null) {
                        postBody = compressBody;
                        shouldUseGzip = true;
                    }
                }
                if (postBody != null && postBody.length > 0) {
                    builder.post(RequestBody.create(MediaType.parse(protocol.getBodyContentType()), postBody));
                }
            }
            // Common transport headers go in first so that the request's external info can
            // override any with the same name; each resulting entry is then added once.
            Map<String, String> headerToSet = new HashMap<>();
            // add the transport's common request headers
            addRequestHeaders(headerToSet,request);
            // add in extra info
            headerToSet.putAll(request.getExternalInfo());
            for (Map.Entry<String, String> entry : headerToSet.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            // mark the body as gzip-compressed
            if(shouldUseGzip){
                builder.addHeader("Content-Encoding", "gzip");
            }
            // The submit time stamped here is the base for every later duration in the
            // interceptors and the callback.
            BridgeRequestTag requestTag = new BridgeRequestTag(request, SystemClock.elapsedRealtime(), transporterCallBack);
            builder.tag(requestTag);
            okhttp3.Request okhttpRequest = builder.build();
            client.newCall(okhttpRequest).enqueue(callback);
        }catch (Exception e){
            throw new ClientException(Integer.valueOf(7), e);
        }
        return null;
    }

    @Override
    protected String obtainCookie(com.alipay.imobile.network.quake.Request request) {
        String cookieStr = null;
        if (cookieJar != null && cookieJar != CookieJar.NO_COOKIES) {
            try {
                URL requestUrl = new URL(request.getUrl());
                List<Cookie> cookies = cookieJar.loadForRequest(requestUrl);
                cookieStr = buildCookieHeader(cookies);
            } catch (MalformedURLException e) {
                LoggerWrapper.e(Quake.TAG, "", e);
                throw new ClientException(Integer.valueOf(9), "can not load cookie");
            }
        }
        return cookieStr;
    }

    /**
     * Called from the callback for 2xx and 304 responses. A malformed URL is logged and ignored,
     * and an empty parse result saves nothing.
     */
    protected void saveCookiesFromResponse(String url, Headers headers) {
        if (cookieJar != null && cookieJar != CookieJar.NO_COOKIES) {
            try {
                URL remotedUrl = new URL(url);
                List<String> cs = headers.values("Set-Cookie");
                List<Cookie> cookies = Cookie.parseAll(remotedUrl,cs);
                if (!cookies.isEmpty()) {
                    cookieJar.saveFromResponse(remotedUrl, cookies);
                }
            } catch (MalformedURLException e) {
                LoggerWrapper.e(Quake.TAG, "", e);
            }
        }
    }

    /**
     * Builds a `"Cookie"` HTTP request header with the specified `cookies`.
     */
    private String buildCookieHeader(List<Cookie> cookies) {
        LoggerWrapper.d(Quake.TAG, "obtain cookie header");
        if (cookies == null || cookies.isEmpty()) return "";
        // Joins name=value pairs with "; ", leaving out attributes such as path or expiry; for
        // example, cookies a=1 and b=2 give a=1; b=2.
        StringBuilder cookieHeader = new StringBuilder();
        for (int i = 0, size = cookies.size(); i < size; i++) {
            if (i > 0) {
                cookieHeader.append("; ");
            }
            Cookie cookie = cookies.get(i);
            cookieHeader.append(cookie.name()).append('=').append(cookie.value());
        }
        return cookieHeader.toString();
    }

    /**
     * Keys are case-insensitive, so a repeated header name keeps only its last value; for example,
     * two Set-Cookie headers yield one entry.
     */
    Map<String, String> headersToMap(Headers header) {
        //设置有序的 map，忽略大小写区别
        Map<String, String> responseHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0, size = header.size(); i < size; i++) {
            responseHeaders.put(header.name(i), header.value(i));
        }
        return responseHeaders;
    }

    // exposes the inherited retry policy to the response callback
    static void attemptRetry(String reason, com.alipay.imobile.network.quake.Request request, RpcException e) throws RpcException {
        AbstractHttpTransport.attemptRetryOnException(reason, request, e);
    }

    /**
     * Maps the HttpRequest method code to an OkHttp builder call and reports whether the body was
     * gzip-compressed. Code -1 is handled like 1. For POST, PUT and PATCH a null serialized body
     * leaves the builder at its default method, which OkHttp treats as GET, while DELETE falls
     * back to a bodyless delete. Codes 5 and 6 also keep the default, and any other code throws
     * IllegalStateException.
     */
    public static boolean setConnectionParametersForRequest(Request.Builder builder, HttpRequest request) throws IOException,RpcException {
        boolean shouldUseGzip = false;
        switch (request.getMethod()) {
            case -1:
            case 1: { // POST
                byte[] body = null;
                Protocol protocol = request.getProtocol();
                body = protocol.serialize(request);
                // A null compression result keeps the plain body and leaves shouldUseGzip false.
                if(body != null) {
                    if(request.isCompressed()) {
                        byte[] compressBody = getCompressedEntity(body);
                        if(compressBody != null){
                            body = compressBody;
                            shouldUseGzip = true;
                        }
                    }
                    builder.post(RequestBody.create(MediaType.parse(protocol.getBodyContentType()), body));
                }
                break;
            }
            case 0: { // GET
                builder.get();
                break;
            }
            case 3: { // DELETE
                byte[] body = null;
                Protocol protocol = request.getProtocol();
                body = protocol.serialize(request);
                if(body != null) {
                    if(request.isCompressed()){
                        byte[] compressBody = getCompressedEntity(body);
                        if(compressBody != null){
                            body = compressBody;
                            shouldUseGzip = true;
                        }
                    }
                    builder.delete(RequestBody.create(MediaType.parse(protocol.getBodyContentType()), body));
                }else{
                    builder.delete();
                }
                break;
            }
            case 2: { // PUT
                byte[] body = null;
                Protocol protocol = request.getProtocol();
                body = protocol.serialize(request);
                if(body != null) {
                    if(request.isCompressed()){
                        byte[] compressBody = getCompressedEntity(body);
                        if(compressBody != null){
                            body = compressBody;
                            shouldUseGzip = true;
                        }
                    }
                    builder.put(RequestBody.create(MediaType.parse(protocol.getBodyContentType()), body));
                }
                break;
            }
            case 4: { // HEAD
                builder.head();
                break;
            }
            case 5: {
                break;
            }
            case 6: {
                break;
            }
            case 7: { // PATCH
                byte[] body = null;
                Protocol protocol = request.getProtocol();
                body = protocol.serialize(request);
                if(body != null) {
                    if(request.isCompressed()){
                        byte[] compressBody = getCompressedEntity(body);
                        if(compressBody != null){
                            body = compressBody;
                            shouldUseGzip = true;
                        }
                    }
                    builder.patch(RequestBody.create(MediaType.parse(protocol.getBodyContentType()), body));
                }
                break;
            }
            default:
                throw new IllegalStateException("Unknown method type.");
        }
        return shouldUseGzip;
    }
}
