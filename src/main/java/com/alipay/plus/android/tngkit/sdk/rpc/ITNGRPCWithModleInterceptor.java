package com.alipay.plus.android.tngkit.sdk.rpc;

import com.alipay.iap.android.common.errorcode.IAPError;

/**
 * Callbacks after an RPC completes; T is the success result type.
 */
public interface ITNGRPCWithModleInterceptor<T> {
    /**
     * Notification after success
     */
    void afterSuccess(T result);

    /**
     * Notification after failure
     */
    void afterFailure(IAPError error);
}
