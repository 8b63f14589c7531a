/*
 * Receives either a typed success value or an error code and message.
 */
package com.alipay.plus.android.tngkit.sdk.rpc.tngnetwork;

public interface ITngWalletHttpCallback<T> {
    void onSuccess(T value);

    void onError(String code, String message);
}
