/*
 * RpcException for timeouts; the underlying throwable is kept in a public field rather than passed
 * up as the cause.
 */
package com.alipay.imobile.network.quake.exception;

import com.alipay.mobile.common.rpc.RpcException;

public class TimeoutException extends RpcException {

    public Throwable originalCause;

    public TimeoutException(Integer code, String message, Throwable originalCause) {
        super(code, message);
        this.originalCause = originalCause;
    }
}
