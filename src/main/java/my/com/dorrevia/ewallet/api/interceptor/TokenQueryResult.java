/*
 * Result type of queryToken; it adds nothing to the base RPC result.
 */
package my.com.dorrevia.ewallet.api.interceptor;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

public class TokenQueryResult extends BaseRpcResult {
}
