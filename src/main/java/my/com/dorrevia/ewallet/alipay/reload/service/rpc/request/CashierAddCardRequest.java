/*
 * Carries the card details needed to add a card as plain strings: the card number, brand, expiry
 * month and year, and security code, together with a request id.
 */
package my.com.dorrevia.ewallet.alipay.reload.service.rpc.request;

import java.io.Serializable;

public class CashierAddCardRequest extends CardBaseRequest implements Serializable{
    /**
     * requestId
     */
    public String requestId;

    /**
     * bankCardNo
     */
    public String bankCardNo;

    /**
     * payBrand
     */
    public String payBrand;

    /**
     * expirationMonth
     */
    public String expirationMonth;

    /**
     * expirationYear
     */
    public String expirationYear;

    /**
     * securityCode
     */
    public String securityCode;
}
