/*
 * Returns the request id of a delete-card call, on top of BaseRpcResult.
 */
package my.com.dorrevia.ewallet.alipay.reload.service.rpc.result;

import java.io.Serializable;

public class CashierDeleteCardResult extends CardBaseResult implements Serializable {
    /**
     * request id
     */
    public String requestId;
}
