package com.alibaba.ariver.commonability.network.rpc;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** Gives the security countersign headers of a page RPC (operationType and requestData in params). */
public interface RpcSecurityCountersignHandleProxy extends Proxiable {
    Map<String, String> handleRpcSecurityCountersign(String appId, String gateway, String pageUrl, JSONObject params);
}
