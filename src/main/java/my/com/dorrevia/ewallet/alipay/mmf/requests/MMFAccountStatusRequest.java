/*
 * Empty request; the account-status call needs no extra parameters.
 */
package my.com.dorrevia.ewallet.alipay.mmf.requests;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

public class MMFAccountStatusRequest extends BaseRpcRequest {
}
