/*
 * Asks for a card's state by request id and says whether 3D verification has been done.
 */
package my.com.dorrevia.ewallet.alipay.reload.service.rpc.request;

import java.io.Serializable;

public class CashierQueryCardRequest extends CardBaseRequest implements Serializable{
    /**
     * is3DVerified
     */
    public boolean is3dVerified;

    /**
     * request id
     */
    public String requestId;
}
