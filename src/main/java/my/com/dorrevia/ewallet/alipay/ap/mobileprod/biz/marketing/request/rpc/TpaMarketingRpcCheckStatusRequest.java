/*
 * Check-status request that adds no fields and sends only the inherited marketing fields.
 */
package my.com.dorrevia.ewallet.alipay.ap.mobileprod.biz.marketing.request.rpc;

public class TpaMarketingRpcCheckStatusRequest extends MarketingRpcBaseRequest {
    public TpaMarketingRpcCheckStatusRequest() {

    }
}
