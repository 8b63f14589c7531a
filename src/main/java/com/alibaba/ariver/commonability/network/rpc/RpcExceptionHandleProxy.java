package com.alibaba.ariver.commonability.network.rpc;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.fastjson.JSONObject;

/**
 * Lets the host answer a failed page RPC itself (RpcBridgeExtension asks it first): true when it
 * has answered through the callback, so no default error is sent.
 */
public interface RpcExceptionHandleProxy extends Proxiable {
    boolean handledRpcException(Page page, JSONObject request, JSONObject result, BridgeCallback callback, Throwable e);
}
