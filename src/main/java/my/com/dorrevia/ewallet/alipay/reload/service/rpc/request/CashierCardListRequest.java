/*
 * Narrows the card list call by a source type and a valid card type.
 */
package my.com.dorrevia.ewallet.alipay.reload.service.rpc.request;

public class CashierCardListRequest extends CardBaseRequest {
    public String fromType;

    public String validCardType;
}
