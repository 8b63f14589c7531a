/*
 * Check-status result adding a banner URL and a list of activity ids to the base status.
 */
package my.com.dorrevia.ewallet.alipay.ap.mobileprod.biz.marketing.result.rpc;

import java.util.List;

public class TpaMarketingRpcCheckStatusResult extends MarketingRpcBaseResult {
    public String bannerUrl;
    public List<String> activityIds;
}
