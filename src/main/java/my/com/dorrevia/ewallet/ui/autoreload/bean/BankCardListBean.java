/*
 * Holds a response that carries status fields and a list of saved payment tokens, each token a
 * nested PaymentTokensBean with card details and two auto-reload flags. The outer class and the
 * nested class both implement Serializable, so the whole response, list included, can go through
 * Java serialization. Every accessor reads or writes a single field, with no logic or validation.
 */
package my.com.dorrevia.ewallet.ui.autoreload.bean;

import java.io.Serializable;
import java.util.List;

public class BankCardListBean implements Serializable {

    private String statusCode;
    private String message;
    private String jti;
    private int iat;
    private String iss;
    /**
     * Null until setPaymentTokens is called; callers must handle a null list as well as an empty
     * one.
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

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * bean.
     */
    public List<PaymentTokensBean> getPaymentTokens() {
        return paymentTokens;
    }

    public String getStatusCode() {
        return statusCode;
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

    public void setPaymentTokens(List<PaymentTokensBean> paymentTokens) {
        this.paymentTokens = paymentTokens;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Nested static so it needs no outer instance; it must stay Serializable for the outer list to
     * serialize.
     */
    public static class PaymentTokensBean implements Serializable {

        private String tokenId;
        private String cardType;
        private String cardIssuerCountry;
        /**
         * Typed Object, so it can hold any value; Java serialization fails unless the stored value
         * is itself Serializable.
         */
        private Object country;
        private String paymentType;
        private String ccName;
        private String ccNo;
        private String issuerBank;
        /**
         * Both flags are primitives and read false when never set, so an unset flag cannot be told
         * apart from an explicit false.
         */
        private boolean inUsedForAr;
        private boolean availableForAr;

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

        public String getIssuerBank() {
            return issuerBank;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getTokenId() {
            return tokenId;
        }

        public boolean isAvailableForAr() {
            return availableForAr;
        }

        public boolean isInUsedForAr() {
            return inUsedForAr;
        }

        public void setAvailableForAr(boolean availableForAr) {
            this.availableForAr = availableForAr;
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

        public void setInUsedForAr(boolean inUsedForAr) {
            this.inUsedForAr = inUsedForAr;
        }

        public void setIssuerBank(String issuerBank) {
            this.issuerBank = issuerBank;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }
    }
}
