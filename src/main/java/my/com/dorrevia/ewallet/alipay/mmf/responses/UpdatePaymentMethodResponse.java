/*
 * Update answer; it adds nothing to the base result.
 */
package my.com.dorrevia.ewallet.alipay.mmf.responses;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

public class UpdatePaymentMethodResponse extends BaseRpcResult {
}
