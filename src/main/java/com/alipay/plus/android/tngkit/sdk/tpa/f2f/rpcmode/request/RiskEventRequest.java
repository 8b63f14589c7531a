/*
 * Payload of the risk-event RPC. Besides its own fields, it inherits envInfo and an initially
 * empty extendInfo map from BaseRequest.
 */
package com.alipay.plus.android.tngkit.sdk.tpa.f2f.rpcmode.request;

import com.alipay.plus.android.tngkit.sdk.tpa.f2f.rpcmode.BaseRequest;

public class RiskEventRequest extends BaseRequest {

    /**
     * 用户Id
     */
    public String userId;

    /**
     * 是否成功
     */
    public boolean success = false;

    /**
     * 错误码
     */
    public String errorCode;

    /**
     * 错误信息
     */
    public String errorMsg;
}
