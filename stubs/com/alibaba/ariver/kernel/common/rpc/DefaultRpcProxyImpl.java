// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common.rpc;

import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.service.ext.SimpleRpcService;

import java.util.HashMap;
import java.util.Map;

/**
 * RVRpcProxy when the host registers none: the call goes through the app's mPaaS RPC client
 * (SimpleRpcService, to the gateway the app configured) with the page's headers and extras.
 * Protobuf bodies are not supported by that client.
 */
public class DefaultRpcProxyImpl implements RVRpcProxy {
    @Override
    public RVRpcResponse sendSimpleRpc(Object node, boolean isPbFormat, String operationType, RVRpcConfig config,
                                       Object requestData, Map<String, String> extras) {
        if (isPbFormat) {
            throw new RVRpcException(1, "pb format is not supported");
        }
        SimpleRpcService service = RPCProxyHost.getInterfaceProxy(SimpleRpcService.class);
        Map<String, String> headers = new HashMap<>();
        if (config != null && config.getRequestHeader() != null) {
            headers.putAll(config.getRequestHeader());
        }
        if (extras != null) {
            headers.putAll(extras);
        }
        RPCProxyHost.addHeaders(service, headers);
        try {
            String body = service.executeRPC(operationType, requestData == null ? "" : requestData.toString());
            return new RVRpcResponse(body, new HashMap<>());
        } catch (RpcException e) {
            throw new RVRpcException(e.getCode(), e.getMessage());
        }
    }
}
