package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.pay;

/**
 * Hears the risk consult of OnlineRiskPayComponent.riskViewConsulting.
 */
public interface IOnlineRiskPayConsultCallBack {
    void complete(OnlineRiskPayConsultResult result);
}
