/*
 * Request to unbind a credit card channel, identified by its client-side channelIndex.
 */
package my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request;

import java.io.Serializable;

public class UnbindCreditCardRequest extends CashierRpcRequest implements Serializable {

    /**
     * 客户端标识
     */
    public String channelIndex;
}
