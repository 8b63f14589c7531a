// Stand-in for the A+ common RPC SDK's signing plugin interface (proprietary, not served).
package com.iap.ac.android.common.rpc.interfaces;

import com.iap.ac.android.common.rpc.RpcAppInfo;

import java.util.Map;

/** Signs a request body; the sign goes out in the "sign" header. */
public interface SignRpcRequestPlugin {
    String signRequest(RpcAppInfo rpcAppInfo, String rpcRequest, Map<String, String> extMap);
}
