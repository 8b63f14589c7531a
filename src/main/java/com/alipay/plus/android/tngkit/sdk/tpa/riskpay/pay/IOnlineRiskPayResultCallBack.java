package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.pay;

/**
 * Hears the pay query of OnlineRiskPayComponent.riskPayResult.
 */
public interface IOnlineRiskPayResultCallBack {
    void complete(OnlineRiskPayResult result);
}
