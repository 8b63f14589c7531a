/*
 * Returns the request id of an add-card call, on top of BaseRpcResult.
 */
package my.com.dorrevia.ewallet.alipay.reload.service.rpc.result;

import java.io.Serializable;

public class CashierAddCardResult extends CardBaseResult implements Serializable {
    public String requestId;
}
