/*
 * Activity-apply result carrying an amount as a MoneyView from the fc money package, besides the
 * base status fields.
 */
package my.com.dorrevia.ewallet.alipay.ap.mobileprod.biz.marketing.result.rpc;

import my.com.dorrevia.ewallet.alipay.fc.common.lang.money.MoneyView;

public class TpaMarketingRpcActivityApplyResult extends MarketingRpcBaseResult {
    public MoneyView amount;
}
