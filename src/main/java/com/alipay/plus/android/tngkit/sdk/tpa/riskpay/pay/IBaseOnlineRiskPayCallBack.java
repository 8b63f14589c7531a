package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.pay;

/**
 * Hears how OnlineRiskPayComponent's balance pay ended.
 */
public interface IBaseOnlineRiskPayCallBack {
    void complete(BaseOnlineRiskPayResult result);
}
