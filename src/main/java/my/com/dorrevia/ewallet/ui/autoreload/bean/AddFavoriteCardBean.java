/*
 * Holds one response as plain Serializable fields: a status code, a message and a URL, plus
 * request-style values such as amount, reference number, user details and signature. Each field
 * has a getter and setter with no validation or conversion, so every value is kept exactly as set.
 * Field names mix lowercase and capitalised forms, and each accessor reads or writes the field it
 * is paired with.
 */
package my.com.dorrevia.ewallet.ui.autoreload.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or renaming a field changes it and stops older serialized instances from loading.
 */
public class AddFavoriteCardBean implements Serializable {

    private String statusCode;
    private String message;
    private String ipayURL;
    private String jti;
    private String iss;
    /**
     * iat is the only primitive field: unset it reads 0, while every String field reads null.
     */
    private int iat;
    private String ActionType;
    private String PaymentId;
    private String TokenId;
    private String Currency;
    private String Remark;
    private String RefNo;
    private String ProdDesc;
    private String UserEmail;
    private String Lang;
    private String MerchantCode;
    private String ResponseURL;
    private String BackendURL;
    private String RefererURL;
    /**
     * The amount is kept as a String; nothing here parses it or checks its format.
     */
    private String Amount;
    private String UserName;
    private String UserContact;
    private String SignatureType;
    /**
     * The signature and its type are stored as given; this class neither computes nor verifies
     * them.
     */
    private String Signature;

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

    public int getIat() {
        return iat;
    }

    /**
     * Returns the stored URL as is; no check is made that it is non-null or well formed.
     */
    public String getIpayURL() {
        return ipayURL;
    }

    public String getIss() {
        return iss;
    }

    public String getJti() {
        return jti;
    }

    public String getLang() {
        return Lang;
    }

    public String getMerchantCode() {
        return MerchantCode;
    }

    public String getMessage() {
        return message;
    }

    public String getPaymentId() {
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

    public String getResponseURL() {
        return ResponseURL;
    }

    public String getSignature() {
        return Signature;
    }

    public String getSignatureType() {
        return SignatureType;
    }

    public String getStatusCode() {
        return statusCode;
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

    /**
     * Setters take the capitalised parameter name and assign it through this, so the field and
     * parameter spellings must stay matched.
     */
    public void setActionType(String ActionType) {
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

    public void setIat(int iat) {
        this.iat = iat;
    }

    public void setIpayURL(String ipayURL) {
        this.ipayURL = ipayURL;
    }

    public void setIss(String iss) {
        this.iss = iss;
    }

    public void setJti(String jti) {
        this.jti = jti;
    }

    public void setLang(String Lang) {
        this.Lang = Lang;
    }

    public void setMerchantCode(String MerchantCode) {
        this.MerchantCode = MerchantCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaymentId(String PaymentId) {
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

    public void setResponseURL(String ResponseURL) {
        this.ResponseURL = ResponseURL;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    public void setSignatureType(String SignatureType) {
        this.SignatureType = SignatureType;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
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
