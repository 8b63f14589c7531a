// Stand-in for the A+ common RPC SDK's V2 signing plugin interface (proprietary, not served).
package com.iap.ac.android.common.rpc.interfaces;

import com.iap.ac.android.common.rpc.RpcAppInfo;

import java.util.Map;

/** Signs a request body together with its operation type. */
public interface SignV2RpcRequestPlugin {
    String signV2Request(RpcAppInfo rpcAppInfo, String operationType, String requestBody, Map<String, String> extMap);
}
