/*
 * Holds a response made of a status code, a message, three short-named values iat, iss and jti,
 * and a list of PaymentTokensBean entries, each describing one stored payment token. Both classes
 * are plain getter and setter holders with no checks, so any reference field may be null, and the
 * int iat reads 0 until set. They implement Serializable so a whole result, its list included, can
 * pass through Java serialization. The nested class must be Serializable too, or serializing a
 * bean that holds entries throws NotSerializableException. The list itself must also be a
 * serializable implementation at runtime, such as ArrayList.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.bean;

import java.io.Serializable;
import java.util.List;

public class BankCardListBean implements Serializable{

    /**
     * An int, so an unset value reads as 0 rather than null, unlike the String fields beside it.
     */
    private int iat;
    private String iss;
    private String jti;
    private String message;
    private String statusCode;
    /**
     * Null until set; the getter returns this same list, not a copy, so the caller and the bean
     * share it and edits through either show in both.
     */
    private List<PaymentTokensBean> paymentTokens;

    public int getIat() {
        return iat;
    }

    public String getIss() {
        return iss;
    }

    public String getJti() {
        return jti;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public List<PaymentTokensBean> getPaymentTokens() {
        return paymentTokens;
    }

    public void setIat(int iat) {
        this.iat = iat;
    }

    public void setIss(String iss) {
        this.iss = iss;
    }

    public void setJti(String jti) {
        this.jti = jti;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setPaymentTokens(List<PaymentTokensBean> paymentTokens) {
        this.paymentTokens = paymentTokens;
    }

    /**
     * One token entry. Its String fields keep text exactly as given, with no trimming or format
     * check; its Object fields accept a value of any type.
     */
    public static class PaymentTokensBean implements Serializable{

        /**
         * Typed Object, so when the outer bean is serialized, each value stored here must itself
         * be Serializable at runtime, or serialization fails with NotSerializableException.
         */
        private Object acquiringBank;
        private Object cardCategory;
        private String cardIssuerCountry;
        private String cardType;
        private String ccName;
        private String ccNo;
        private Object country;
        private Object createDate;
        private Object deleteDate;
        /**
         * Object rather than boolean, so no default of false applies: unset it reads as null, and
         * a caller must test its runtime type before casting, since a cast to the wrong type
         * throws ClassCastException.
         */
        private Object deleted;
        private Object id;
        private String issuerBank;
        private Object issuerCountry;
        private Object modifiedDate;
        private Object paymentTokenUid;
        private String paymentType;
        private Object prepaidAccount;
        /**
         * A plain String with no link to other fields here; setting it changes nothing else in the
         * entry.
         */
        private String tokenId;

        public Object getAcquiringBank() {
            return acquiringBank;
        }

        public Object getCardCategory() {
            return cardCategory;
        }

        public String getCardIssuerCountry() {
            return cardIssuerCountry;
        }

        public String getCardType() {
            return cardType;
        }

        public String getCcName() {
            return ccName;
        }

        public String getCcNo() {
            return ccNo;
        }

        public Object getCountry() {
            return country;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public Object getDeleteDate() {
            return deleteDate;
        }

        public Object getDeleted() {
            return deleted;
        }

        public Object getId() {
            return id;
        }

        public String getIssuerBank() {
            return issuerBank;
        }

        public Object getIssuerCountry() {
            return issuerCountry;
        }

        public Object getModifiedDate() {
            return modifiedDate;
        }

        public Object getPaymentTokenUid() {
            return paymentTokenUid;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public Object getPrepaidAccount() {
            return prepaidAccount;
        }

        public String getTokenId() {
            return tokenId;
        }

        public void setAcquiringBank(Object acquiringBank) {
            this.acquiringBank = acquiringBank;
        }

        public void setCardCategory(Object cardCategory) {
            this.cardCategory = cardCategory;
        }

        public void setCardIssuerCountry(String cardIssuerCountry) {
            this.cardIssuerCountry = cardIssuerCountry;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setCcName(String ccName) {
            this.ccName = ccName;
        }

        public void setCcNo(String ccNo) {
            this.ccNo = ccNo;
        }

        public void setCountry(Object country) {
            this.country = country;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public void setDeleteDate(Object deleteDate) {
            this.deleteDate = deleteDate;
        }

        public void setDeleted(Object deleted) {
            this.deleted = deleted;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setIssuerBank(String issuerBank) {
            this.issuerBank = issuerBank;
        }

        public void setIssuerCountry(Object issuerCountry) {
            this.issuerCountry = issuerCountry;
        }

        public void setModifiedDate(Object modifiedDate) {
            this.modifiedDate = modifiedDate;
        }

        public void setPaymentTokenUid(Object paymentTokenUid) {
            this.paymentTokenUid = paymentTokenUid;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public void setPrepaidAccount(Object prepaidAccount) {
            this.prepaidAccount = prepaidAccount;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }
    }
}
