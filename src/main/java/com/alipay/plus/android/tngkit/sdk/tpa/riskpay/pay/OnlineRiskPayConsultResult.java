package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.pay;

/**
 * The risk consult: for the order's BALANCE channel, the challenge result, the verification method
 * it asks for and the business number the pay step sends.
 */
public class OnlineRiskPayConsultResult extends BaseOnlineRiskPayResult {
    public String result;
    public String verificationMethod;
    public String businessNo;
}
