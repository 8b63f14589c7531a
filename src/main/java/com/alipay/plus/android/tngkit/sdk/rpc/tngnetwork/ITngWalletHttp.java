/*
 * Sends a request body for a named operation, answering through the callback.
 */
package com.alipay.plus.android.tngkit.sdk.rpc.tngnetwork;

public interface ITngWalletHttp {
     void sendHttpRequest(String rpcOperation, String requestBody,
                                ITngWalletHttpCallback httpCallback);
}
