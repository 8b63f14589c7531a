// Stand-in for the Quake RPC SDK class (not in the tree); the app's client side of its backend gateway.
package com.alipay.imobile.network.quake;

import com.alipay.imobile.network.quake.transport.strategy.DefaultRetryPolicy;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One call to the gateway: its operation type (actionType), params, the type the result is parsed
 * into, and the external info that goes out as HTTP headers.
 */
public class Request {

    private String actionType;
    private Object params;
    private Type responseType;
    private final Map<String, String> externalInfo = new LinkedHashMap<>();
    private String originUrl;
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(60000, 0, 1f);
    /** One id per request, sent as header "RpcTraceId"; the stand-in uses it for both trace ids. */
    private final String traceId = UUID.randomUUID().toString();

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public Type getResponseType() {
        return responseType;
    }

    public void setResponseType(Type responseType) {
        this.responseType = responseType;
    }

    public Map<String, String> getExternalInfo() {
        return externalInfo;
    }

    public void addExternalInfo(Map<String, String> info) {
        if (info != null) {
            info.forEach(this::addExternalInfo);
        }
    }

    public void addExternalInfo(String key, String value) {
        if (key != null && value != null) {
            externalInfo.put(key, value);
        }
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public DefaultRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        if (retryPolicy != null) {
            this.retryPolicy = retryPolicy;
        }
    }

    public int getTimeoutMs() {
        return retryPolicy.getCurrentTimeout();
    }

    public String getTraceId() {
        return traceId;
    }

    public void addSofaId(Map<String, String> map) {
        map.put("sofaId", traceId);
    }

    public void addRpcTraceId(Map<String, String> map) {
        map.put("rpcTraceId", traceId);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + actionType + "}";
    }
}
