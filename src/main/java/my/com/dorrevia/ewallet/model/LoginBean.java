/*
 * Carries account profile, consent flags, session and balance values in private fields. Each field
 * is exposed through a plain getter and setter with no checks or conversion. Primitive fields
 * start at 0 or false until set, and object fields start as null. Accessor names do not always
 * mirror field names, which matters to any code that locates properties by accessor name. It is
 * Serializable and defines no toString, equals or hashCode, so Object's versions apply.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

public class LoginBean implements Serializable {
    private String loginId;
    private String statusCode;
    private String name;
    private String mobileCountryCode;
    private String mobileNumber;
    private String email;
    /**
     * An int, so an unset type reads as 0 rather than null.
     */
    private int idType;
    private String idNumber;
    private String avatar_oss_object_path;
    private String nationality;
    private String kyc;
    /**
     * pdpaConsent and marketingConsent are booleans read through get-prefixed getters
     * (getPdpaConsent, getMarketingConsent) rather than is-prefixed ones.
     */
    private boolean pdpaConsent;
    /**
     * Unlike the boolean consents, this one is a String and is passed through unchanged.
     */
    private String tngPlusConsent;
    private String accountId;
    private String programCode;
    private boolean marketingConsent;
    private boolean subscribedNews;
    private String lastTxnDateTime;
    private String lastTxnDateTimeOfPendingBalance;
    private String facebook_appid;

    /**
     * Separate from avatar_oss_object_path: each has its own accessors, and neither is derived
     * from the other.
     */
    private String avatar_image;
    private String sessionId;
    /**
     * A long, while iat further down is an int; neither is converted here.
     */
    private long sessionExpiry;
    private String accountExpiry;
    /**
     * balance and pendingBalance are ints stored as given. The class applies no scale or currency,
     * and ccy is held separately.
     */
    private int balance;
    private int pendingBalance;
    private String message;
    private String ccy;
    private int iat;
    private String jti;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public int getPendingBalance() {
        return pendingBalance;
    }

    public void setPendingBalance(int pendingBalance) {
        this.pendingBalance = pendingBalance;
    }

    /**
     * Declared among the methods but still a private field like the rest; its accessors are getIss
     * and setIss.
     */
    private String iss;

    public boolean getMarketingConsent() {
        return marketingConsent;
    }

    public void setMarketingConsent(boolean marketingConsent) {
        this.marketingConsent = marketingConsent;
    }

    /**
     * The getter is spelled getsubscribedNews and the setter setSubscribeNews, and neither matches
     * the field name exactly. Code that finds these by name, or by JavaBeans property rules, has
     * to use these spellings.
     */
    public boolean getsubscribedNews() {
        return subscribedNews;
    }

    public void setSubscribeNews(boolean subscribedNews) {
        this.subscribedNews = subscribedNews;
    }
    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }
    public String getProgramCode() {
        return programCode;
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }
    public String getKyc() {
        return kyc;
    }

    public void setKyc(String kyc) {
        this.kyc = kyc;
    }

    public String getLastTxnDateTime() {
        return lastTxnDateTime;
    }

    public void setLastTxnDateTime(String lastTxnDateTime) {
        this.lastTxnDateTime = lastTxnDateTime;
    }
    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
    public String getIss() {
        return iss;
    }

    public void setIss(String iss) {
        this.iss = iss;
    }
    public String getAccountExpiry() {
        return accountExpiry;
    }

    public void setAccountExpiry(String accountExpiry) {
        this.accountExpiry = accountExpiry;
    }
    public String getAvatar_image() {
        return avatar_image;
    }

    public void setAvatar_image(String avatar_image) {
        this.avatar_image = avatar_image;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public long getSessionExpiry() {
        return sessionExpiry;
    }

    public void setSessionExpiry(long sessionExpiry) {
        this.sessionExpiry = sessionExpiry;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getCcy() {
        return ccy;
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastTxnDateTimeOfPendingBalance() {
        return lastTxnDateTimeOfPendingBalance;
    }

    public void setLastTxnDateTimeOfPendingBalance(String lastTxnDateTimeOfPendingBalance) {
        this.lastTxnDateTimeOfPendingBalance = lastTxnDateTimeOfPendingBalance;
    }
    /**
     * The accessors keep the field's underscore in their names, as getAvatar_image does.
     */
    public String getFacebook_appid() {
        return facebook_appid;
    }

    public void setFacebook_appid(String facebook_appid) {
        this.facebook_appid = facebook_appid;
    }

    public int getIat() {
        return iat;
    }

    public void setIat(int iat) {
        this.iat = iat;
    }

    public String getJti() {
        return jti;
    }

    public void setJti(String jti) {
        this.jti = jti;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }



    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
    public boolean getPdpaConsent() {
        return pdpaConsent;
    }

    public void setPdpaConsent(boolean pdpaConsent) {
        this.pdpaConsent = pdpaConsent;
    }
    public String getTngPlusConsent() {
        return tngPlusConsent;
    }

    public void setTngPlusConsent(String tngPlusConsent) {
        this.tngPlusConsent = tngPlusConsent;
    }

    /**
     * This accessor is camelCase while the field avatar_oss_object_path uses underscores, so the
     * property name implied by the accessors differs from the field name.
     */
    public String getAvatarOssObjectPath() {
        return avatar_oss_object_path;
    }

    public void setAvatarOssObjectPath(String avatarOssObjectPath) {
        this.avatar_oss_object_path = avatarOssObjectPath;
    }
}
