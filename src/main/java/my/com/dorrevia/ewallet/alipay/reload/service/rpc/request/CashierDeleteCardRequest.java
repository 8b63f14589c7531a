/*
 * Identifies the card to delete by its channel index, with a request id alongside the inherited
 * user id.
 */
package my.com.dorrevia.ewallet.alipay.reload.service.rpc.request;

import java.io.Serializable;

public class CashierDeleteCardRequest extends CardBaseRequest implements Serializable{
    /**
     * request id
     */
    public String requestId;

    public String channelIndex;
}
