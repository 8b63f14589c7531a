// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common.rpc;

import java.util.Map;

/** A gateway's answer to a page's RPC: the body (text, or bytes for pb) and the HTTP headers. */
public class RVRpcResponse {
    private final Object response;
    private final Map<String, String> headers;

    public RVRpcResponse(Object response, Map<String, String> headers) {
        this.response = response;
        this.headers = headers;
    }

    public Object getResponse() {
        return response;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
