/*
 * Carries the cashier order id, pay method and pay option for an asset-assign RPC call, on top of
 * the fields of BaseRpcRequest.
 */
package my.com.dorrevia.ewallet.alipay.reload.prototype.topup.rpc.request;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

import java.io.Serializable;

public class AssignRpcRequest extends BaseRpcRequest implements Serializable{
    /**
     * cashier order id
     */
    public String cashierOrderId;

    /**
     * pay method
     */
    public String payMethod;

    /**
     * pay option
     */
    public String payOption;
}
