/*
 * Models a result in three parts: a boolean flag, a bean of page text and links, and a bean of
 * prepared data. The prepared data holds client ids, a redirect URI, scopes, state and a nested
 * block of extra info. The nested beans are static, so each can be built and filled on its own,
 * and they are joined only through the setters of the enclosing object. Annotations from both Gson
 * and fastjson appear, and each fixes the JSON key of the one field it marks.
 */
package my.com.dorrevia.ewallet.alipay.authentication;

import com.alibaba.fastjson.annotation.JSONField;
import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ACConsultAuthInfoResult extends BaseRpcResult {

    private AuthPageInfoBean authPageInfo;
    /**
     * A primitive, so it reads false when never set rather than null, and an absent value cannot
     * be told apart from an explicit false.
     */
    private boolean authRequired;
    private PrepareDataBean prepareData;

    public AuthPageInfoBean getAuthPageInfo() {
        return authPageInfo;
    }

    public PrepareDataBean getPrepareData() {
        return prepareData;
    }

    public boolean isAuthRequired() {
        return authRequired;
    }

    public void setAuthPageInfo(AuthPageInfoBean authPageInfo) {
        this.authPageInfo = authPageInfo;
    }

    public void setAuthRequired(boolean authRequired) {
        this.authRequired = authRequired;
    }

    public void setPrepareData(PrepareDataBean prepareData) {
        this.prepareData = prepareData;
    }

    /**
     * Plain string holder for display data; the URLs are kept as strings and are not parsed or
     * checked.
     */
    public static class AuthPageInfoBean implements Serializable {

        private String agreementUrl;
        private String description;
        private String merchantLogoUrl;
        private String notification;
        private String scopeInfo;

        public String getAgreementUrl() {
            return agreementUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getMerchantLogoUrl() {
            return merchantLogoUrl;
        }

        public String getNotification() {
            return notification;
        }

        public String getScopeInfo() {
            return scopeInfo;
        }

        public void setAgreementUrl(String agreementUrl) {
            this.agreementUrl = agreementUrl;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setMerchantLogoUrl(String merchantLogoUrl) {
            this.merchantLogoUrl = merchantLogoUrl;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        public void setScopeInfo(String scopeInfo) {
            this.scopeInfo = scopeInfo;
        }
    }

    /**
     * Carries client ids, a redirect URI, an agreement id, scopes and state, much like the fields
     * of the auth-code request in this package. Nothing here copies them across, so a caller must
     * do that.
     */
    public static class PrepareDataBean implements Serializable {

        private String authClientId;
        /**
         * Gson reads and writes this under the key extendInfo, the same as the field name, so
         * renaming the field leaves that JSON key unchanged.
         */
        @SerializedName("extendInfo")
        private ExtendInfoBean extendInfo;
        private String redirectUri;
        private String referenceAgreementId;
        private String referenceClientDisplayName;
        private String referenceClientId;
        private String referenceClientName;
        /**
         * Returned as the stored reference by getScopes, so edits through it reach this object; it
         * is null until set.
         */
        private List<String> scopes;
        private String state;

        public String getAuthClientId() {
            return authClientId;
        }

        public ExtendInfoBean getExtendInfo() {
            return extendInfo;
        }

        public String getRedirectUri() {
            return redirectUri;
        }

        public String getReferenceAgreementId() {
            return referenceAgreementId;
        }

        public String getReferenceClientDisplayName() {
            return referenceClientDisplayName;
        }

        public String getReferenceClientId() {
            return referenceClientId;
        }

        public String getReferenceClientName() {
            return referenceClientName;
        }

        public List<String> getScopes() {
            return scopes;
        }

        public String getState() {
            return state;
        }

        public void setAuthClientId(String authClientId) {
            this.authClientId = authClientId;
        }

        public void setExtendInfo(ExtendInfoBean extendInfo) {
            this.extendInfo = extendInfo;
        }

        public void setRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
        }

        public void setReferenceAgreementId(String referenceAgreementId) {
            this.referenceAgreementId = referenceAgreementId;
        }

        public void setReferenceClientDisplayName(String referenceClientDisplayName) {
            this.referenceClientDisplayName = referenceClientDisplayName;
        }

        public void setReferenceClientId(String referenceClientId) {
            this.referenceClientId = referenceClientId;
        }

        public void setReferenceClientName(String referenceClientName) {
            this.referenceClientName = referenceClientName;
        }

        public void setScopes(List<String> scopes) {
            this.scopes = scopes;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Holds three strings; its referenceAgreementId is separate from the one on the enclosing
         * bean, and the two are never synced here.
         */
        public static class ExtendInfoBean implements Serializable {

            /**
             * Pins the fastjson key to AC_INFO even though the accessors are named getAcInfo and
             * setAcInfo.
             */
            @JSONField(name = "AC_INFO")
            private String AC_INFO;
            private String authClientName;
            private String referenceAgreementId;

            public String getAcInfo() {
                return AC_INFO;
            }

            public String getAuthClientName() {
                return authClientName;
            }

            public String getReferenceAgreementId() {
                return referenceAgreementId;
            }

            /**
             * The field name differs from the parameter, so a plain assignment without this
             * reaches the field.
             */
            public void setAcInfo(String acInfo) {
                AC_INFO = acInfo;
            }

            public void setAuthClientName(String authClientName) {
                this.authClientName = authClientName;
            }

            public void setReferenceAgreementId(String referenceAgreementId) {
                this.referenceAgreementId = referenceAgreementId;
            }
        }
    }
}
