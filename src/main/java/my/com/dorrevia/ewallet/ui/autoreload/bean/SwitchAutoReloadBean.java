package my.com.dorrevia.ewallet.ui.autoreload.bean;

import java.io.Serializable;

/**
 * Holds a response made of status fields and one nested AutoreloadBean: an enabled flag, a token
 * id, a reload amount, a threshold amount and a PaymentTokenBean with card details. Every class is
 * Serializable, and every accessor reads or writes a single field with no checks. Its nested types
 * have the same shape as those in GetAutoReloadBean but are separate classes, so a value read
 * through one cannot be passed where the other is expected without copying each field.
 */
public class SwitchAutoReloadBean implements Serializable {

    private String statusCode;
    private String message;
    private String jti;
    private int iat;
    private String iss;
    /**
     * Null until set; callers must check it before reading the settings it carries.
     */
    private AutoreloadBean autoreload;

    public AutoreloadBean getAutoreload() {
        return autoreload;
    }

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

    public void setAutoreload(AutoreloadBean autoreload) {
        this.autoreload = autoreload;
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

    public static class AutoreloadBean implements Serializable {

        private boolean enabled;
        /**
         * Kept independently of paymentToken's own tokenId; the two are never compared or synced
         * here.
         */
        private String tokenId;
        /**
         * Both amounts read 0 when unset; no range or ordering between them is enforced.
         */
        private int reloadAmount;
        private int thresholdAmount;
        /**
         * Can be null while tokenId is set, since nothing ties the two assignments together.
         */
        private PaymentTokenBean paymentToken;

        public PaymentTokenBean getPaymentToken() {
            return paymentToken;
        }

        public int getReloadAmount() {
            return reloadAmount;
        }

        public int getThresholdAmount() {
            return thresholdAmount;
        }

        public String getTokenId() {
            return tokenId;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setPaymentToken(PaymentTokenBean paymentToken) {
            this.paymentToken = paymentToken;
        }

        public void setReloadAmount(int reloadAmount) {
            this.reloadAmount = reloadAmount;
        }

        public void setThresholdAmount(int thresholdAmount) {
            this.thresholdAmount = thresholdAmount;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public static class PaymentTokenBean implements Serializable {

            private String tokenId;
            private String cardType;
            private String cardIssuerCountry;
            /**
             * Typed Object; Java serialization of the response fails if the stored value is not
             * Serializable.
             */
            private Object country;
            private String paymentType;
            private String ccName;
            private String ccNo;
            private String issuerBank;
            /**
             * These flags are Object rather than boolean, so they may be null or another type;
             * check before casting to Boolean.
             */
            private Object inUsedForAr;
            private Object availableForAr;

            public Object getAvailableForAr() {
                return availableForAr;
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

            /**
             * Returns the stored object unchanged, with no conversion to boolean.
             */
            public Object getInUsedForAr() {
                return inUsedForAr;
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

            public void setAvailableForAr(Object availableForAr) {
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

            public void setInUsedForAr(Object inUsedForAr) {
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
}
