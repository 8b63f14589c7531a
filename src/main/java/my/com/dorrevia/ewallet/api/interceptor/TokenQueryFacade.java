/*
 * Declares an RPC call, bound by its annotation to an operation type string, from
 * TokenQueryRequest to TokenQueryResult.
 */
package my.com.dorrevia.ewallet.api.interceptor;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

public interface TokenQueryFacade {
    @OperationType("com.abl.wallet.pin.token")
    @SignCheck
    public TokenQueryResult queryToken(TokenQueryRequest tokenQueryRequest);
}
