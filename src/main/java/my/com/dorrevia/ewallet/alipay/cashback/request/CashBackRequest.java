/*
 * Cash-back query request that adds a requestId on top of the mobile-package base request.
 */
package my.com.dorrevia.ewallet.alipay.cashback.request;

import my.com.dorrevia.ewallet.alipay.mobile.component.domain.model.request.BaseRpcRequest;

public class CashBackRequest extends BaseRpcRequest {
    public String requestId;
}
