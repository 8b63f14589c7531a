// Stand-in for the Quake RPC SDK class (not in the tree); the app's client side of its backend gateway.
package com.alipay.imobile.network.quake.exception;

import com.alipay.mobile.common.rpc.RpcException;

/** A failure on this side of the wire: no network, or a reply that could not be read. */
public class ClientException extends RpcException {

    public ClientException(Integer code, String message) {
        super(code, message);
    }

    public ClientException(Integer code, Throwable throwable) {
        super(code, throwable);
    }
}
