// Stand-in for the container's HTTP request bridge (the Griver core's httpRequest JS API), in no file of
// the tree; only the member its subclasses (app.pelnevan.ui.AppRequestBridgeExtension and the TNG kit's
// HttpBridgeExtension) use. It sends the page's request and answers the page with the server's reply.
package com.alibaba.griver.core.jsapi.device.network;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * httpRequest: the page's method (GET when none), headers and data (a GET's data goes in the query,
 * else in the body, as JSON unless the headers say otherwise). The page gets {status, headers, data},
 * data parsed as JSON when dataType is "json" (the default), else as text; or error 2 (no url),
 * 12 (network), 13 (timeout), 14 (not JSON) or 19 (an HTTP error status, with status and data).
 */
public class RequestBridgeExtension extends SimpleBridgeExtension {

    private static final int DEFAULT_TIMEOUT = 30000;

    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    public void httpRequest(@BindingNode(Page.class) Page page, @BindingParam(name = "url") String url,
                            @BindingParam(name = "headers") Object headers, @BindingParam(name = "method") String method,
                            @BindingParam(name = "data") String data, @BindingParam(name = "timeout") int timeout,
                            @BindingParam(name = "dataType") String dataType, @BindingCallback BridgeCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        String verb = TextUtils.isEmpty(method) ? "GET" : method.toUpperCase();
        boolean inQuery = "GET".equals(verb) && !TextUtils.isEmpty(data);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(inQuery ? url + (url.contains("?") ? "&" : "?") + data : url)
                    .openConnection();
            connection.setRequestMethod(verb);
            connection.setConnectTimeout(timeout > 0 ? timeout : DEFAULT_TIMEOUT);
            connection.setReadTimeout(timeout > 0 ? timeout : DEFAULT_TIMEOUT);
            if (headers instanceof Map) {
                for (Map.Entry<?, ?> header : ((Map<?, ?>) headers).entrySet()) {
                    connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                }
            }
            if (!inQuery && !TextUtils.isEmpty(data)) {
                if (connection.getRequestProperty("Content-Type") == null) {
                    connection.setRequestProperty("Content-Type", "application/json");
                }
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            String text;
            try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JSONObject replyHeaders = new JSONObject();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    replyHeaders.put(header.getKey(), TextUtils.join(",", header.getValue()));
                }
            }
            Object body = text;
            if (dataType == null || "json".equalsIgnoreCase(dataType)) {
                try {
                    body = text.isEmpty() ? text : JSON.parse(text);
                } catch (RuntimeException e) {
                    callback.sendBridgeResponse(BridgeResponse.newError(14, "decode failure"));
                    return;
                }
            }
            JSONObject reply = status >= 400 ? BridgeResponse.newError(19, "http status error").get() : new JSONObject();
            reply.put("status", status);
            reply.put("headers", replyHeaders);
            reply.put("data", body);
            callback.sendJSONResponse(reply);
        } catch (SocketTimeoutException e) {
            callback.sendBridgeResponse(BridgeResponse.newError(13, "timeout"));
        } catch (IOException | RuntimeException e) {
            callback.sendBridgeResponse(BridgeResponse.newError(12, "network error"));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
