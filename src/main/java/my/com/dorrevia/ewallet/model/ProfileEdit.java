/*
 * Carries the values of one profile edit: avatar references, session, name, mobile number split
 * into country code and number, email, ID type and number, account, wallet limit and three consent
 * values. An instance is built either with the no-argument constructor followed by setters, or
 * with the nested Builder, whose build call copies every builder field into a new object through
 * the private constructor. Nothing here validates or converts input, so every field stays null or
 * false until set. walletLimit and tngPlusConsent are held as strings rather than as a number or a
 * boolean.
 */
package my.com.dorrevia.ewallet.model;

public class ProfileEdit {
    private String avatarImage;
    /**
     * Held apart from avatarImage, so setting one never changes the other.
     */
    private String avatarOssObjectPath;
    private String sessionId;
    private String name;
    private String mobileCountryCode;
    private String mobileNumber;
    private String email;
    private String idType;
    private String idNumber;
    private String accountId;
    /**
     * Kept as text, so nothing here checks that it is numeric; any parsing happens in the caller.
     */
    private String walletLimit;
    /**
     * Primitive flag, so it reads false when never set and can never be null.
     */
    private boolean subscribedNews;
    private boolean marketingConsent;
    /**
     * A String, unlike the two boolean consent flags, so it can be null when never set.
     */
    private String tngPlusConsent;

    public String getAccountId() {
        return accountId;
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    public String getAvatarOssObjectPath() {
        return avatarOssObjectPath;
    }

    public String getEmail() {
        return email;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdType() {
        return idType;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTngPlusConsent() {
        return tngPlusConsent;
    }

    public String getWalletLimit() {
        return walletLimit;
    }

    public boolean isMarketingConsent() {
        return marketingConsent;
    }

    public boolean isSubscribedNews() {
        return subscribedNews;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

    public void setAvatarOssObjectPath(String avatarOssObjectPath) {
        this.avatarOssObjectPath = avatarOssObjectPath;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setMarketingConsent(boolean marketingConsent) {
        this.marketingConsent = marketingConsent;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSubscribedNews(boolean subscribedNews) {
        this.subscribedNews = subscribedNews;
    }

    public void setTngPlusConsent(String tngPlusConsent) {
        this.tngPlusConsent = tngPlusConsent;
    }

    public void setWalletLimit(String walletLimit) {
        this.walletLimit = walletLimit;
    }

    /**
     * Leaves every String null and both booleans false, so the setters must fill in whatever the
     * caller needs.
     */
    public ProfileEdit() {
    }

    /**
     * Copies all fourteen builder fields one by one. A field added to both classes must also be
     * copied here, or built objects will silently keep its default.
     */
    private ProfileEdit(Builder builder) {
        this.avatarImage = builder.avatarImage;
        this.avatarOssObjectPath = builder.avatarOssObjectPath;
        this.sessionId = builder.sessionId;
        this.name = builder.name;
        this.mobileCountryCode = builder.mobileCountryCode;
        this.mobileNumber = builder.mobileNumber;
        this.email = builder.email;
        this.idType = builder.idType;
        this.idNumber = builder.idNumber;
        this.accountId = builder.accountId;
        this.walletLimit = builder.walletLimit;
        this.subscribedNews = builder.subscribedNews;
        this.marketingConsent = builder.marketingConsent;
        this.tngPlusConsent = builder.tngPlusConsent;
    }

    /**
     * Each setter stores its value and returns this same builder, so calls chain. Unset fields
     * keep their defaults: new Builder().name("A").subscribedNews(true).build() yields name "A"
     * and subscribedNews true, with every other String null and marketingConsent false.
     */
    public static final class Builder {
        private String avatarImage;

        private String avatarOssObjectPath;

        private String sessionId;

        private String name;

        private String mobileCountryCode;

        private String mobileNumber;

        private String email;

        private String idType;

        private String idNumber;

        private String accountId;

        private String walletLimit;

        private boolean subscribedNews;

        private boolean marketingConsent;

        private String tngPlusConsent;

        public Builder() {
        }

        public Builder accountId(String val) {
            accountId = val;
            return this;
        }

        public Builder avatarImage(String val) {
            avatarImage = val;
            return this;
        }

        public Builder avatarOssObjectPath(String val) {
            avatarOssObjectPath = val;
            return this;
        }

        /**
         * Each call makes a new ProfileEdit from the builder's current values. A later builder
         * call does not change an object that was already built, because the fields were copied
         * into it.
         */
        public ProfileEdit build() {
            return new ProfileEdit(this);
        }

        public Builder email(String val) {
            email = val;
            return this;
        }

        public Builder idNumber(String val) {
            idNumber = val;
            return this;
        }

        public Builder idType(String val) {
            idType = val;
            return this;
        }

        public Builder marketingConsent(boolean val) {
            marketingConsent = val;
            return this;
        }

        public Builder mobileCountryCode(String val) {
            mobileCountryCode = val;
            return this;
        }

        public Builder mobileNumber(String val) {
            mobileNumber = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder sessionId(String val) {
            sessionId = val;
            return this;
        }

        public Builder subscribedNews(boolean val) {
            subscribedNews = val;
            return this;
        }

        public Builder tngPlusConsent(String val) {
            tngPlusConsent = val;
            return this;
        }

        public Builder walletLimit(String val) {
            walletLimit = val;
            return this;
        }
    }
}
