/*
 * Result of one payment submission, adding the server's error texts and risk-challenge fields to
 * the SDK's base result.
 */
package my.com.dorrevia.ewallet.ui.scanqr.bean;

import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.pay.BaseOnlineRiskPayResult;

public class SmePayResultBean extends BaseOnlineRiskPayResult {
    public String errorTitle;
    public String errorMessage;
    public String verificationMethod;
    public String riskResult;
    public String securityId;
}
