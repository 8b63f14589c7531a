/*
 * Result holder for an online risk payment. success defaults to false and attributes to null.
 */
package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.pay;

import java.util.Map;

public class BaseOnlineRiskPayResult {

    /**
     * 接口请求是否成功
     */
    public boolean success;

    /**
     * 接口返回错误码
     */
    public String errorCode;

    /**
     * 接口返回错误信息
     */
    public String errorMessage;

    public Map<String, Object> attributes;
}
