/*
 * Base class for the cashier request types, adding the cashierOrderId field to the base RPC
 * request.
 */
package my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

import java.io.Serializable;

public class CashierRpcRequest extends BaseRpcRequest implements Serializable {
    public String cashierOrderId;
}
