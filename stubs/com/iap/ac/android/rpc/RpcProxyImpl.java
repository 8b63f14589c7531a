// Stand-in for the A+ RPC SDK's RpcProxyImpl (proprietary, not served): the client of one biz's gateway.
package com.iap.ac.android.rpc;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.iap.ac.android.common.rpc.RpcAppInfo;
import com.iap.ac.android.common.rpc.RpcException;
import com.iap.ac.android.common.rpc.RpcProxy;
import com.iap.ac.android.common.rpc.interfaces.RpcInterceptor;
import com.iap.ac.android.common.rpc.interfaces.SignRpcRequestPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends each @OperationType call as the mPaaS gateway takes it: a POST to the RpcAppInfo's gateway
 * URL with the "operation-type" header and the arguments as a JSON array, signed by the sign plugin
 * ("sign" header) and passed through the interceptors; a reply {"resultStatus":1000,"result":...}
 * gives the result, any other status throws RpcException.
 */
public class RpcProxyImpl implements RpcProxy {

    private static final int OK = 1000;
    private static final Map<String, RpcProxyImpl> INSTANCES = new ConcurrentHashMap<>();

    private final String bizCode;
    private final List<RpcInterceptor> interceptors = new CopyOnWriteArrayList<>();
    private volatile RpcAppInfo appInfo;
    private volatile SignRpcRequestPlugin signPlugin;

    private RpcProxyImpl(String bizCode) {
        this.bizCode = bizCode;
    }

    public static RpcProxyImpl getInstance(String bizCode) {
        return INSTANCES.computeIfAbsent(bizCode, RpcProxyImpl::new);
    }

    public void initialize(Context context, RpcAppInfo rpcAppInfo) {
        this.appInfo = rpcAppInfo;
    }

    public void setSignRequest(SignRpcRequestPlugin plugin) {
        this.signPlugin = plugin;
    }

    public void clearRpcInterceptors() {
        interceptors.clear();
    }

    public void addRpcInterceptor(RpcInterceptor interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getInterfaceProxy(Class<T> rpcInterface) {
        return (T) Proxy.newProxyInstance(rpcInterface.getClassLoader(), new Class<?>[]{rpcInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    return call(method, args);
                });
    }

    private Object call(Method method, Object[] args) {
        OperationType operation = method.getAnnotation(OperationType.class);
        RpcAppInfo info = appInfo;
        if (operation == null) {
            throw new RpcException(2, method + " has no @OperationType");
        }
        if (info == null || info.rpcGateWayUrl == null || info.rpcGateWayUrl.isEmpty()) {
            throw new RpcException(1, "RPC of " + bizCode + " not initialized");
        }
        JSONArray params = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                params.add(JSON.toJSON(arg));
            }
        }
        String body = params.toJSONString();
        Map<String, String> headers = new LinkedHashMap<>(info.headers);
        headers.put("operation-type", operation.value());
        if (info.appId != null) {
            headers.put("appId", info.appId);
        }
        SignRpcRequestPlugin plugin = signPlugin;
        if (plugin != null) {
            headers.put("sign", plugin.signRequest(info, body, Collections.emptyMap()));
        }
        for (RpcInterceptor interceptor : interceptors) {
            interceptor.onRequest(info, operation.value(), headers);
        }
        JSONObject reply = JSON.parseObject(post(info, headers, body));
        int status = reply.getIntValue("resultStatus");
        if (status != OK) {
            String memo = reply.getString("Memo") != null ? reply.getString("Memo") : reply.getString("Tips");
            throw new RpcException(status, memo);
        }
        Object result = reply.get("result");
        return method.getReturnType() == void.class ? null
                : TypeUtils.cast(result, method.getGenericReturnType(), com.alibaba.fastjson.parser.ParserConfig.getGlobalInstance());
    }

    private static String post(RpcAppInfo info, Map<String, String> headers, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(info.rpcGateWayUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(info.timeoutMS);
            connection.setReadTimeout(info.timeoutMS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (status < 200 || status >= 300) {
                throw new RpcException(status, "HTTP " + status);
            }
            return text;
        } catch (IOException e) {
            throw new RpcException(2, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
