/*
 * Adds nothing to BaseRpcResult; it gives all the card results one common supertype.
 */
package my.com.dorrevia.ewallet.alipay.reload.service.rpc.result;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

public class CardBaseResult extends BaseRpcResult {
}
