package com.alipay.imobile.network.quake.exception;

import com.alipay.mobile.common.rpc.RpcException;

public class ServerException extends RpcException {

    /**
     * Neither constructor sets this field, so it stays null unless assigned afterwards.
     */
    public String responseStr;

    public ServerException(Integer code, String message) {
        super(code, message);
    }

    public ServerException(Integer code, Throwable throwable) {
        super(code, throwable);
    }
}
