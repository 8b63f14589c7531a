/*
 * Holds the result of a reload call: a status code and message, an event link id, two auto-reload
 * flags, an IpayRequestBean of request parameters and a ReloadInfoBean describing the reload
 * itself. All three classes are plain field holders with no validation; primitive fields read
 * false or 0 until set, and every other field reads null. Each class implements Serializable, so a
 * whole ReloadBean, both nested beans included, can go through Java serialization. If a nested
 * class lost Serializable, serializing a ReloadBean that holds one would throw
 * NotSerializableException.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.bean;

import java.io.Serializable;

public class ReloadBean  implements Serializable {

    private String eventLinkId;
    /**
     * hasAutoReload and isAutoReloadEnabled are separate flags; neither is derived from the other
     * here, and both stay false until set.
     */
    private boolean hasAutoReload;
    private IpayRequestBean ipayRequest;
    private boolean isAutoReloadEnabled;
    private String message;
    private ReloadInfoBean reloadInfo;
    private String statusCode;

    public String getEventLinkId() {
        return eventLinkId;
    }

    public boolean isHasAutoReload() {
        return hasAutoReload;
    }

    public IpayRequestBean getIpayRequest() {
        return ipayRequest;
    }

    /**
     * The getter adds the is prefix to the field name, so JavaBeans introspection strips it back
     * off and reads the property as isAutoReloadEnabled, matching the field and the setter
     * setIsAutoReloadEnabled.
     */
    public boolean isIsAutoReloadEnabled() {
        return isAutoReloadEnabled;
    }

    public String getMessage() {
        return message;
    }

    public ReloadInfoBean getReloadInfo() {
        return reloadInfo;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setEventLinkId(String eventLinkId) {
        this.eventLinkId = eventLinkId;
    }

    public void setHasAutoReload(boolean hasAutoReload) {
        this.hasAutoReload = hasAutoReload;
    }

    public void setIpayRequest(IpayRequestBean ipayRequest) {
        this.ipayRequest = ipayRequest;
    }

    public void setIsAutoReloadEnabled(boolean isAutoReloadEnabled) {
        this.isAutoReloadEnabled = isAutoReloadEnabled;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReloadInfo(ReloadInfoBean reloadInfo) {
        this.reloadInfo = reloadInfo;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Request parameters grouped into one object. Field names start with a capital letter, and
     * each setter's parameter carries the field's exact name.
     */
    public static class IpayRequestBean implements Serializable {

        private String ActionType;
        /**
         * Amount is a String here while ReloadInfoBean.amount is an int; text such as "10.00" is
         * kept with its decimals exactly as set, which an int could not hold.
         */
        private String Amount;
        private String BackendURL;
        private String Currency;
        private String Lang;
        private String Medium;
        private String MerchantCode;
        /**
         * PaymentId is an int, so unset it reads as 0, unlike the String fields around it, which
         * read null.
         */
        private int PaymentId;
        private String ProdDesc;
        private String RefNo;
        private String RefererURL;
        private String Remark;
        private String RequestURL;
        private String ResponseURL;
        /**
         * Signature and SignatureType are stored as given; nothing in this class computes,
         * compares or checks them.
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

        public String getAmount() {
            return Amount;
        }

        public String getBackendURL() {
            return BackendURL;
        }

        public String getCurrency() {
            return Currency;
        }

        public String getLang() {
            return Lang;
        }

        public String getMedium() {
            return Medium;
        }

        public String getMerchantCode() {
            return MerchantCode;
        }

        public int getPaymentId() {
            return PaymentId;
        }

        public String getProdDesc() {
            return ProdDesc;
        }

        public String getRefNo() {
            return RefNo;
        }

        public String getRefererURL() {
            return RefererURL;
        }

        public String getRemark() {
            return Remark;
        }

        public String getRequestURL() {
            return RequestURL;
        }

        public String getResponseURL() {
            return ResponseURL;
        }

        public String getSignature() {
            return Signature;
        }

        public String getSignatureType() {
            return SignatureType;
        }

        public String getTokenId() {
            return TokenId;
        }

        public String getUserContact() {
            return UserContact;
        }

        public String getUserEmail() {
            return UserEmail;
        }

        public String getUserName() {
            return UserName;
        }

        public void setActionType(String ActionType) {
            // The parameter shadows the field, so this. is required; a bare ActionType =
            // ActionType would assign the parameter to itself and leave the field unchanged. The
            // same holds in every setter below.
            this.ActionType = ActionType;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public void setBackendURL(String BackendURL) {
            this.BackendURL = BackendURL;
        }

        public void setCurrency(String Currency) {
            this.Currency = Currency;
        }

        public void setLang(String Lang) {
            this.Lang = Lang;
        }

        public void setMedium(String Medium) {
            this.Medium = Medium;
        }

        public void setMerchantCode(String MerchantCode) {
            this.MerchantCode = MerchantCode;
        }

        public void setPaymentId(int PaymentId) {
            this.PaymentId = PaymentId;
        }

        public void setProdDesc(String ProdDesc) {
            this.ProdDesc = ProdDesc;
        }

        public void setRefNo(String RefNo) {
            this.RefNo = RefNo;
        }

        public void setRefererURL(String RefererURL) {
            this.RefererURL = RefererURL;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public void setRequestURL(String RequestURL) {
            this.RequestURL = RequestURL;
        }

        public void setResponseURL(String ResponseURL) {
            this.ResponseURL = ResponseURL;
        }

        public void setSignature(String Signature) {
            this.Signature = Signature;
        }

        public void setSignatureType(String SignatureType) {
            this.SignatureType = SignatureType;
        }

        public void setTokenId(String TokenId) {
            this.TokenId = TokenId;
        }

        public void setUserContact(String UserContact) {
            this.UserContact = UserContact;
        }

        public void setUserEmail(String UserEmail) {
            this.UserEmail = UserEmail;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }

    /**
     * Describes the reload itself. amount is an int, so unlike IpayRequestBean.Amount it holds no
     * fraction: a set value of 10 reads back as 10, and an unset value reads as 0, the same as a
     * real zero.
     */
    public static class ReloadInfoBean implements Serializable {

        private int amount;
        private String ccy;
        private String clientOrderId;
        private String reloadStatus;
        private String reloadType;
        private String transactionId;
        /**
         * Kept as a raw String; no parsing or format check happens here, so any text set is
         * returned unchanged.
         */
        private String txnDateTime;

        public int getAmount() {
            return amount;
        }

        public String getCcy() {
            return ccy;
        }

        public String getClientOrderId() {
            return clientOrderId;
        }

        public String getReloadStatus() {
            return reloadStatus;
        }

        public String getReloadType() {
            return reloadType;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getTxnDateTime() {
            return txnDateTime;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCcy(String ccy) {
            this.ccy = ccy;
        }

        public void setClientOrderId(String clientOrderId) {
            this.clientOrderId = clientOrderId;
        }

        public void setReloadStatus(String reloadStatus) {
            this.reloadStatus = reloadStatus;
        }

        public void setReloadType(String reloadType) {
            this.reloadType = reloadType;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public void setTxnDateTime(String txnDateTime) {
            this.txnDateTime = txnDateTime;
        }
    }
}
