// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common.rpc;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.Map;

/** Sends a page's RPC (node = the calling Page, or its App) and gives the answer or throws RVRpcException. */
@DefaultImpl("com.alibaba.ariver.kernel.common.rpc.DefaultRpcProxyImpl")
public interface RVRpcProxy extends Proxiable {
    RVRpcResponse sendSimpleRpc(Object node, boolean isPbFormat, String operationType, RVRpcConfig config,
                                Object requestData, Map<String, String> extras);
}
