/*
 * Receives GRVInspectProcessor outcomes: a typed successful result, or an error code and message.
 */
package com.alipay.plus.android.miniprogram.inspection.rpc;

import com.alibaba.griver.base.common.rpc.BaseGriverRpcResult;

public interface InspectRpcResultListener<T extends BaseGriverRpcResult> {

    void onResultSuccess(T t);

    void onResultFailed(String errorCode, String errorMessage);
}
