// Stand-in for the A+ common RPC SDK's RpcException (proprietary, not served).
package com.iap.ac.android.common.rpc;

/** A call the gateway refused (its status and memo) or that did not reach it. */
public class RpcException extends RuntimeException {
    public final int code;

    public RpcException(int code, String message) {
        super(message);
        this.code = code;
    }

    public RpcException(int code, Throwable cause) {
        super(String.valueOf(cause), cause);
        this.code = code;
    }
}
