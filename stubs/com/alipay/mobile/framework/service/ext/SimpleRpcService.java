// Stand-in for the mPaaS RPC SDK interface (not in the tree); the app's client side of its backend gateway.
package com.alipay.mobile.framework.service.ext;

/**
 * Calls any operation by name: requestData is the JSON array sent as it is, and the reply's
 * "result" comes back as JSON text (QuakeRpc handles this interface specially).
 */
public interface SimpleRpcService {
    String executeRPC(String operationType, String requestData);
}
