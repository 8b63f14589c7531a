// Stand-in for the A+ common RPC SDK's request interceptor (proprietary, not served).
package com.iap.ac.android.common.rpc.interfaces;

import com.iap.ac.android.common.rpc.RpcAppInfo;

import java.util.Map;

/** Sees each request before it is sent and may add headers to it. */
public interface RpcInterceptor {
    void onRequest(RpcAppInfo rpcAppInfo, String operationType, Map<String, String> headers);
}
