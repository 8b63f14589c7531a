/*
 * Holds a card number and pay brand; a card query returns one as its channel.
 */
package my.com.dorrevia.ewallet.alipay.reload.service.rpc.model;

import java.io.Serializable;

public class CardInfoDTO implements Serializable {
    public String cardNo;

    /**
     * payBrand
     */
    public String payBrand;
}
