/*
 * Common base of the eKYC requests, adding the user id to BaseRpcRequest.
 */
package my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.request;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

public class EkycBaseRequest extends BaseRpcRequest {
    public String userId; // (String)
}
