// Stand-in for the A+ common RPC SDK's RpcAppInfo (proprietary, not served).
package com.iap.ac.android.common.rpc;

import java.util.LinkedHashMap;
import java.util.Map;

/** Where a biz's RPC calls go: app id, gateway URL, timeout and the headers every call carries. */
public class RpcAppInfo {
    public String appId;
    public String rpcGateWayUrl;
    public int timeoutMS = 30000;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public void addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.put(name, value);
        }
    }

    @Override
    public String toString() {
        return "RpcAppInfo{appId=" + appId + ", rpcGateWayUrl=" + rpcGateWayUrl + "}";
    }
}
