// Stand-in for the Quake RPC SDK class (not in the tree); the app's client side of its backend gateway.
package com.alipay.imobile.network.quake;

import com.alipay.imobile.network.quake.exception.ClientException;
import com.alipay.imobile.network.quake.exception.HttpServerException;
import com.alipay.imobile.network.quake.exception.TimeoutException;
import com.alipay.imobile.network.quake.protocol.Protocol;
import com.alipay.imobile.network.quake.protocol.json.SignedJsonProtocolV1;
import com.alipay.imobile.network.quake.request.NetworkSpmExtParamsBuilder;
import com.alipay.imobile.network.quake.request.RequestInterceptor;
import com.alipay.imobile.network.quake.rpc.RpcRequest;
import com.alipay.imobile.network.sslpinning.SSLPinningManager;
import com.alipay.mobile.common.rpc.RpcException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends RPC requests to the gateway over HTTP: runs the request interceptors, lets the registered
 * protocol encode the body and headers, POSTs to the gateway URL, runs the interceptors on the
 * reply and lets the protocol decode it. Cookies of the gateway host are kept in the WebView
 * cookie store (as the app's H5 pages share them), or in memory where there is none.
 */
public class Quake {

    public static final String TAG = "Quake";

    private static final Quake INSTANCE = new Quake();

    private volatile QuakeConfig config = new QuakeConfig();
    private final List<RequestInterceptor> interceptors = new CopyOnWriteArrayList<>();
    private final Map<String, Protocol> protocols = new ConcurrentHashMap<>();
    private volatile SSLPinningManager sslPinningManager;
    private volatile boolean networkSpmEnhancement;
    private volatile NetworkSpmExtParamsBuilder networkSpmExtParamsBuilder;
    private final java.net.CookieManager memoryCookies = new java.net.CookieManager();
    private volatile boolean useWebViewCookies = true;

    public static Quake instance() {
        return INSTANCE;
    }

    public QuakeConfig getConfig() {
        return config;
    }

    public void config(QuakeConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public void addRequestInterceptor(RequestInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void registerProtocol(String name, Protocol protocol) {
        protocols.put(name, protocol);
    }

    /** Kept for the app's settings; pins are not checked against the plain-HTTP local gateway. */
    public void setSSLPinningManager(SSLPinningManager sslPinningManager) {
        this.sslPinningManager = sslPinningManager;
    }

    public SSLPinningManager getSSLPinningManager() {
        return sslPinningManager;
    }

    public void setNetworkSpmEnhancement(boolean on) {
        this.networkSpmEnhancement = on;
    }

    public void setNetworkSpmExtParamsBuilder(NetworkSpmExtParamsBuilder builder) {
        this.networkSpmExtParamsBuilder = builder;
    }

    /** Sends the request and returns its parsed result, or throws the RpcException it failed with. */
    public Object execute(Request request) {
        for (RequestInterceptor interceptor : interceptors) {
            interceptor.beforeSendRequest(request);
        }
        String protocolName = request instanceof RpcRequest ? ((RpcRequest) request).getProtocolName() : null;
        Protocol protocol = protocolName == null ? null : protocols.get(protocolName);
        if (protocol == null) {
            protocol = new SignedJsonProtocolV1(null);
        }
        byte[] body = protocol.getRequestDataJson(request).getBytes(StandardCharsets.UTF_8);
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Map<String, String> external = protocol.getExternalInfo(request);
        if (external != null) {
            headers.putAll(external);
        }
        if (protocol instanceof SignedJsonProtocolV1) {
            headers.putAll(((SignedJsonProtocolV1) protocol).getSignHeaders(request.getActionType(), body));
        }
        Map<String, String> extra = protocol.beforeSendRequest(request.getActionType(), body);
        if (extra != null) {
            headers.putAll(extra);
        }
        headers.put("RpcTraceId", request.getTraceId());
        String url = request.getOriginUrl() != null ? request.getOriginUrl() : config.getGatewayUrl();
        NetworkResponse response = post(url, headers, body, request.getTimeoutMs());
        for (RequestInterceptor interceptor : interceptors) {
            interceptor.afterReceiveResponse(request, response);
        }
        Response<Object> parsed = protocol.deserialize(request, response);
        if (parsed == null) {
            return null;
        }
        if (!parsed.isSuccess()) {
            throw parsed.error;
        }
        return parsed.result;
    }

    private NetworkResponse post(String url, Map<String, String> headers, byte[] body, int timeoutMs) {
        if (url == null || url.isEmpty()) {
            throw new ClientException(1, "gateway url not set (RPCProxyHost.initRPC)");
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            String cookie = getCookie(url);
            if (cookie != null && !cookie.isEmpty()) {
                connection.setRequestProperty("Cookie", cookie);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            Map<String, String> replyHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            connection.getHeaderFields().forEach((name, values) -> {
                if (name != null) {
                    replyHeaders.put(name, String.join(", ", values));
                }
            });
            List<String> setCookies = connection.getHeaderFields().getOrDefault("Set-Cookie",
                    connection.getHeaderFields().getOrDefault("Set-cookie", Collections.emptyList()));
            for (String value : setCookies) {
                setCookie(url, value);
            }
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] data = in == null ? new byte[0] : readAll(in);
            if (status < 200 || status >= 300) {
                throw new HttpServerException(6, "HTTP " + status, status);
            }
            return new NetworkResponse(status, data, replyHeaders);
        } catch (SocketTimeoutException e) {
            throw new TimeoutException(4, "timeout after " + timeoutMs + " ms", e);
        } catch (IOException e) {
            throw new ClientException(2, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            input.transferTo(out);
            return out.toByteArray();
        }
    }

    private String getCookie(String url) {
        if (useWebViewCookies) {
            try {
                return android.webkit.CookieManager.getInstance().getCookie(url);
            } catch (Throwable noWebView) {
                useWebViewCookies = false;
            }
        }
        try {
            List<String> parts = new ArrayList<>();
            memoryCookies.getCookieStore().get(URI.create(url)).forEach(c -> parts.add(c.getName() + "=" + c.getValue()));
            return String.join("; ", parts);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void setCookie(String url, String setCookie) {
        if (useWebViewCookies) {
            try {
                android.webkit.CookieManager.getInstance().setCookie(url, setCookie);
                return;
            } catch (Throwable noWebView) {
                useWebViewCookies = false;
            }
        }
        try {
            URI uri = URI.create(url);
            // add() replaces a cookie of the same name and drops one that has expired
            java.net.HttpCookie.parse(setCookie).forEach(c -> memoryCookies.getCookieStore().add(uri, c));
        } catch (IllegalArgumentException ignored) {
            // a cookie the store cannot read is dropped
        }
    }
}
