/*
 * Holds one stored payment instrument as a plain serializable value: an identifier, card and
 * issuer details, a payment type and two boolean flags. Each field is read and written through a
 * matching getter and setter that does no checking or conversion.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

public class PaymentToken implements Serializable {

    /**
     * Both boolean fields default to false until set, so a token built without calling their
     * setters reads as neither available nor in use.
     */
    private boolean availableForAr;
    /**
     * This field is typed as Object rather than String, so any value may be stored here and
     * readers must check or cast it before use; cardIssuerCountry is a separate String field.
     */
    private Object country;
    private String tokenId;
    private String cardIssuerCountry;
    private String cardType;
    private String issuerBank;
    private String ccName;
    private boolean inUsedForAr;
    private String ccNo;
    private String paymentType;

    public boolean isAvailableForAr() {
        return availableForAr;
    }

    public void setAvailableForAr(boolean availableForAr) {
        this.availableForAr = availableForAr;
    }

    public Object getCountry() {
        return country;
    }

    public void setCountry(Object country) {
        this.country = country;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getCardIssuerCountry() {
        return cardIssuerCountry;
    }

    public void setCardIssuerCountry(String cardIssuerCountry) {
        this.cardIssuerCountry = cardIssuerCountry;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getIssuerBank() {
        return issuerBank;
    }

    public void setIssuerBank(String issuerBank) {
        this.issuerBank = issuerBank;
    }

    public String getCcName() {
        return ccName;
    }

    public void setCcName(String ccName) {
        this.ccName = ccName;
    }

    public boolean isInUsedForAr() {
        return inUsedForAr;
    }

    public void setInUsedForAr(boolean inUsedForAr) {
        this.inUsedForAr = inUsedForAr;
    }

    public String getCcNo() {
        return ccNo;
    }

    public void setCcNo(String ccNo) {
        this.ccNo = ccNo;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
