/*
 * One bound card as the payment method query returns it: masked number, issuer, expiry and flags.
 */
package my.com.dorrevia.ewallet.alipay.mmf.responses;

public class PaymentCardInfoBean {
    /**
     * Card brand names that can be compared with card fields such as assetType or instCode.
     */
    public static final String VISA = "VISA", MASTER = "MASTER";

    public boolean enableStatus;
    public String maskedCardNo;
    public boolean ppuCard;
    public boolean expired;
    public String bankToken;
    /**
     * Expiry year and month stay strings, so compare them as text or parse them first.
     */
    public String expiryYear;
    public String expiryMonth;
    public String instOfficialName;
    public String instBranchOfficialName;
    public String instCode;
    public String assetType;
    public String cardIndex;
    public String bizType;
    public boolean directDebit;

}
