/*
 * Extends the SDK's online risk-pay result with five public string fields for exceeded daily,
 * monthly and annual amounts and limits.
 */
package my.com.dorrevia.ewallet.ui.tpa.bean;

import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.pay.BaseOnlineRiskPayResult;

public class TpaPayResultBean extends BaseOnlineRiskPayResult
{
    public String exceedDailyUsageAmount;
    public String exceedMonthlyUsageAmount;
    public String exceedDailyLimit;
    public String exceedMonthlyLimit;
    public String exceedAnnumUsageAmount;
}
