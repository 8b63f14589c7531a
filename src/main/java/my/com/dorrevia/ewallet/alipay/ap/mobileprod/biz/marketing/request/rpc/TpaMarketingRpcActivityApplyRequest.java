/*
 * Activity-apply request: the activity ids to apply for plus the device position, all as plain
 * strings.
 */
package my.com.dorrevia.ewallet.alipay.ap.mobileprod.biz.marketing.request.rpc;

import java.util.List;

public class TpaMarketingRpcActivityApplyRequest extends MarketingRpcBaseRequest {
    public List<String> activityIds;
    public String latitude;
    public String longitude;
    public String positionTime;
}
