/*
 * Switch-channel request that names the target payment channel by its client-side channelIndex.
 */
package my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request;

import java.io.Serializable;

public class CashierSwitchChannelRequest extends CashierRpcRequest implements Serializable {
    /**
     * 切换渠道时的客户端标识
     */
    public String channelIndex;
}
