/*
 * RpcException subtype for server-side failures; each constructor hands its code and message or
 * cause to RpcException.
 */
package com.alipay.imobile.network.quake.exception;

import com.alipay.mobile.common.rpc.RpcException;

public class ServerException extends RpcException {

    public ServerException(Integer code, String message) {
        super(code, message);
    }

    public ServerException(Integer code, Throwable throwable) {
        super(code, throwable);
    }
}
