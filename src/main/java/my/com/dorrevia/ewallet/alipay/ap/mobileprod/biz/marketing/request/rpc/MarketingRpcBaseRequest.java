/*
 * Holds the request fields shared by both marketing operations; extParams from the reload base
 * starts null here.
 */
package my.com.dorrevia.ewallet.alipay.ap.mobileprod.biz.marketing.request.rpc;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

public class MarketingRpcBaseRequest extends BaseRpcRequest {
    public String merchantId;
    public String tradeNo;
    public String pdEventCode;
    public String activityType;
}
