// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common.rpc;

/** A page's RPC that failed, with the gateway's or client's result code. */
public class RVRpcException extends RuntimeException {
    private final int code;

    public RVRpcException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
