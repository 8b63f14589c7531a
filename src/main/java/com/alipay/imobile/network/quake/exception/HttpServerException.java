/*
 * Server-side RPC failure that also carries the HTTP status code, fixed at construction. The two
 * constructors differ only in taking a message or a wrapped cause.
 */
package com.alipay.imobile.network.quake.exception;

public class HttpServerException extends ServerException {

    private final int mHttpStatusCode;

    public HttpServerException(Integer code, String message, int mHttpStatusCode) {
        super(code, message);
        this.mHttpStatusCode = mHttpStatusCode;
    }

    public HttpServerException(Integer code, Throwable throwable, int mHttpStatusCode) {
        super(code, throwable);
        this.mHttpStatusCode = mHttpStatusCode;
    }

    public int getHttpStatusCode() {
        return mHttpStatusCode;
    }
}
