/*
 * Holds a reload message as a tree of plain mutable beans: a head with client and message
 * identifiers, and a body that groups card details, a payment-gateway request block, reload result
 * details and status fields. Nothing is computed, and every getter returns its field exactly as
 * last set. Unset fields keep Java defaults, so Strings read as null, ints as 0 and booleans as
 * false. Every class in the tree implements Serializable, because Java serialization needs this
 * for each object it reaches, so the whole message can be written and read back as one graph. A
 * caller fills the nested beans first and then attaches them through setHead and setBody.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.bean;

import java.io.Serializable;

/**
 * Head and body start null and stay so until their setters run, so a chain such as
 * getBody().getCardInfo() on an unfilled instance throws NullPointerException at the first step.
 */
public class ReloadRequestBean implements Serializable {
    /**
     * Body and head are independent; nothing here links them or checks that both are present.
     */
    private BodyBean body;
    private HeadBean head;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    /**
     * An empty body holds only false flags and null references, because each nested bean stays
     * null until its setter is called.
     */
    public static class BodyBean implements Serializable {

        private CardInfoBean cardInfo;
        private boolean hasAutoReload;
        private IpayRequestBean ipayRequest;
        private boolean isAutoReloadEnabled;
        private String message;
        private ReloadInfoBean reloadInfo;
        /**
         * statusCode and message are free text; no set of allowed values is checked here, so any
         * comparison is left to the code that reads them.
         */
        private String statusCode;

        public CardInfoBean getCardInfo() {
            return cardInfo;
        }

        public void setCardInfo(CardInfoBean cardInfo) {
            this.cardInfo = cardInfo;
        }

        /**
         * The getter name is built from the field hasAutoReload, so bean introspection derives the
         * property name "hasAutoReload" from isHasAutoReload, matching the field.
         */
        public boolean isHasAutoReload() {
            return hasAutoReload;
        }

        public void setHasAutoReload(boolean hasAutoReload) {
            this.hasAutoReload = hasAutoReload;
        }

        public IpayRequestBean getIpayRequest() {
            return ipayRequest;
        }

        public void setIpayRequest(IpayRequestBean ipayRequest) {
            this.ipayRequest = ipayRequest;
        }

        /**
         * Likewise, isIsAutoReloadEnabled maps to the property "isAutoReloadEnabled", matching the
         * field, whereas a getter named isAutoReloadEnabled() would have given
         * "autoReloadEnabled".
         */
        public boolean isIsAutoReloadEnabled() {
            return isAutoReloadEnabled;
        }

        public void setIsAutoReloadEnabled(boolean isAutoReloadEnabled) {
            this.isAutoReloadEnabled = isAutoReloadEnabled;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public ReloadInfoBean getReloadInfo() {
            return reloadInfo;
        }

        public void setReloadInfo(ReloadInfoBean reloadInfo) {
            this.reloadInfo = reloadInfo;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        /**
         * Card details are kept entirely as text; cardNo is stored as given, with no masking,
         * spacing or length check in this class.
         */
        public static class CardInfoBean implements Serializable {

            private String cardBrand;
            private String cardCategory;
            private String cardIssuerBank;
            private String cardIssuerCountry;
            private String cardNo;
            private String cardType;

            public String getCardBrand() {
                return cardBrand;
            }

            public void setCardBrand(String cardBrand) {
                this.cardBrand = cardBrand;
            }

            public String getCardCategory() {
                return cardCategory;
            }

            public void setCardCategory(String cardCategory) {
                this.cardCategory = cardCategory;
            }

            public String getCardIssuerBank() {
                return cardIssuerBank;
            }

            public void setCardIssuerBank(String cardIssuerBank) {
                this.cardIssuerBank = cardIssuerBank;
            }

            public String getCardIssuerCountry() {
                return cardIssuerCountry;
            }

            public void setCardIssuerCountry(String cardIssuerCountry) {
                this.cardIssuerCountry = cardIssuerCountry;
            }

            public String getCardNo() {
                return cardNo;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public String getCardType() {
                return cardType;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }
        }

        /**
         * Fields here start with capital letters, so anything that maps by field name sees these
         * exact names, while the JavaBean getter and setter names suggest lower-case properties.
         * Renaming a field therefore changes its field-based key even when the accessors stay the
         * same.
         */
        public static class IpayRequestBean implements Serializable {

            private String ActionType;
            /**
             * Amount is a String here but an int in ReloadInfoBean, so moving a value between the
             * two needs an explicit conversion. The text form is not validated in this class.
             */
            private String Amount;
            private String BackendURL;
            private String Currency;
            private String Lang;
            private String MerchantCode;
            /**
             * PaymentId is a primitive int, so an unset value reads as 0 and cannot be told apart
             * from an explicit 0.
             */
            private int PaymentId;
            private String ProdDesc;
            private String RefNo;
            private String RefererURL;
            private String Remark;
            private String RequestURL;
            private String ResponseURL;
            /**
             * Signature and SignatureType are stored as given; nothing here computes the signature
             * or checks it against the other fields.
             */
            private String Signature;
            private String SignatureType;
            private String TokenId;
            private String UserContact;
            private String UserEmail;
            private String UserName;

            public String getActionType() {
                return ActionType;
            }

            public void setActionType(String ActionType) {
                this.ActionType = ActionType;
            }

            public String getAmount() {
                return Amount;
            }

            public void setAmount(String Amount) {
                this.Amount = Amount;
            }

            public String getBackendURL() {
                return BackendURL;
            }

            public void setBackendURL(String BackendURL) {
                this.BackendURL = BackendURL;
            }

            public String getCurrency() {
                return Currency;
            }

            public void setCurrency(String Currency) {
                this.Currency = Currency;
            }

            public String getLang() {
                return Lang;
            }

            public void setLang(String Lang) {
                this.Lang = Lang;
            }

            public String getMerchantCode() {
                return MerchantCode;
            }

            public void setMerchantCode(String MerchantCode) {
                this.MerchantCode = MerchantCode;
            }

            public int getPaymentId() {
                return PaymentId;
            }

            public void setPaymentId(int PaymentId) {
                this.PaymentId = PaymentId;
            }

            public String getProdDesc() {
                return ProdDesc;
            }

            /**
             * The parameter is lower-case but still assigns the capitalised ProdDesc field.
             */
            public void setProdDesc(String prodDesc) {
                this.ProdDesc = prodDesc;
            }

            public String getRefNo() {
                return RefNo;
            }

            public void setRefNo(String RefNo) {
                this.RefNo = RefNo;
            }

            public String getRefererURL() {
                return RefererURL;
            }

            public void setRefererURL(String RefererURL) {
                this.RefererURL = RefererURL;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getRequestURL() {
                return RequestURL;
            }

            public void setRequestURL(String RequestURL) {
                this.RequestURL = RequestURL;
            }

            public String getResponseURL() {
                return ResponseURL;
            }

            public void setResponseURL(String ResponseURL) {
                this.ResponseURL = ResponseURL;
            }

            public String getSignature() {
                return Signature;
            }

            public void setSignature(String Signature) {
                this.Signature = Signature;
            }

            public String getSignatureType() {
                return SignatureType;
            }

            public void setSignatureType(String SignatureType) {
                this.SignatureType = SignatureType;
            }

            public String getTokenId() {
                return TokenId;
            }

            public void setTokenId(String TokenId) {
                this.TokenId = TokenId;
            }

            public String getUserContact() {
                return UserContact;
            }

            public void setUserContact(String UserContact) {
                this.UserContact = UserContact;
            }

            public String getUserEmail() {
                return UserEmail;
            }

            public void setUserEmail(String UserEmail) {
                this.UserEmail = UserEmail;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }
        }

        /**
         * Reload result details, with amount and paymentId as ints that default to 0 and
         * txnDateTime as text that is neither parsed nor format-checked here.
         */
        public static class ReloadInfoBean implements Serializable {

            /**
             * Being an int, amount holds no fractional part; any scaling convention is up to the
             * code that fills it.
             */
            private int amount;
            private String ccy;
            private String clientOrderId;
            private String errorDesc;
            private int paymentId;
            private String reloadStatus;
            private String reloadType;
            private String transactionId;
            private String txnDateTime;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getCcy() {
                return ccy;
            }

            public void setCcy(String ccy) {
                this.ccy = ccy;
            }

            public String getClientOrderId() {
                return clientOrderId;
            }

            public void setClientOrderId(String clientOrderId) {
                this.clientOrderId = clientOrderId;
            }

            public String getErrorDesc() {
                return errorDesc;
            }

            public void setErrorDesc(String errorDesc) {
                this.errorDesc = errorDesc;
            }

            public int getPaymentId() {
                return paymentId;
            }

            public void setPaymentId(int paymentId) {
                this.paymentId = paymentId;
            }

            public String getReloadStatus() {
                return reloadStatus;
            }

            public void setReloadStatus(String reloadStatus) {
                this.reloadStatus = reloadStatus;
            }

            public String getReloadType() {
                return reloadType;
            }

            public void setReloadType(String reloadType) {
                this.reloadType = reloadType;
            }

            public String getTransactionId() {
                return transactionId;
            }

            public void setTransactionId(String transactionId) {
                this.transactionId = transactionId;
            }

            public String getTxnDateTime() {
                return txnDateTime;
            }

            public void setTxnDateTime(String txnDateTime) {
                this.txnDateTime = txnDateTime;
            }
        }
    }


    /**
     * reqMsgId and respTime are plain Strings that are neither generated nor formatted here, so
     * callers must supply them.
     */
    public static class HeadBean implements Serializable {

        private String clientId;
        private String function;
        private String reqMsgId;
        private String respTime;

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getFunction() {
            return function;
        }

        public void setFunction(String function) {
            this.function = function;
        }

        public String getReqMsgId() {
            return reqMsgId;
        }

        public void setReqMsgId(String reqMsgId) {
            this.reqMsgId = reqMsgId;
        }

        public String getRespTime() {
            return respTime;
        }

        public void setRespTime(String respTime) {
            this.respTime = respTime;
        }
    }
}
