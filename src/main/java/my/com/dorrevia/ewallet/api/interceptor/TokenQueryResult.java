package my.com.dorrevia.ewallet.api.interceptor;

import com.sellania.mobile.component.domain.model.result.BaseRpcResult;

/**
 * Adds no fields beyond the base RPC result.
 */
public class TokenQueryResult extends BaseRpcResult {
}
