package com.alipay.plus.android.tngkit.sdk.tpa.riskpay.pay;

/**
 * The pay query: the cashier order, its merchant, processing status and total amount.
 */
public class OnlineRiskPayResult extends BaseOnlineRiskPayResult {
    public String cashierOrderId;
    public String merchantName;
    public String processingStatus;
    public String amount;
    public String currency;
    public String currencyCode;
}
