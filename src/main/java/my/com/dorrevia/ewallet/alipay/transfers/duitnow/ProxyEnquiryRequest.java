package my.com.dorrevia.ewallet.alipay.transfers.duitnow;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

/**
 * @Description: Enquiry of the DuitNow proxies of a user
 */
public class ProxyEnquiryRequest extends BaseRpcRequest {

    /**
     * User whose registered DuitNow proxies are listed.
     */
    public String userId;
}
