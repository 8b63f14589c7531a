/*
 * Payment query request for the cashier and top-up flows, adding a 3DS verification flag and a 3DS
 * link, both held as strings.
 */
package my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request;

import java.io.Serializable;

public class CashierPayQueryRequest extends CashierRpcRequest implements Serializable {
    /**
     * 3ds标识
     */
    public String is3dVerified;
    /**
     * 3ds链接
     */
    public String inUrl;
}
