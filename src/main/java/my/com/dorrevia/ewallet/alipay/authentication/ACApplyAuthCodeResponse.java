/*
 * Holds a result made of the fields inherited from BaseRpcResult plus a code, its expiry as a
 * long, a redirect URI, state, a security id and a list of verification options. Each private
 * field is reached only through its plain getter and setter, which do no checks or conversions. A
 * serializer or caller therefore sets and reads the values exactly as given.
 */
package my.com.dorrevia.ewallet.alipay.authentication;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

import java.io.Serializable;
import java.util.List;

/**
 * 授权响应结果
 */
@SuppressWarnings("All")
public class ACApplyAuthCodeResponse extends BaseRpcResult {
    private String authCode;
    /**
     * Stored as a raw long with no unit or time base applied here, and it reads 0 until set.
     */
    private long authCodeExpiryTime;
    private String redirectUri;
    private List<RiskVerificationInfoBean> riskVerificationInfo;
    private String securityId;
    private String state;

    public String getAuthCode() {
        return authCode;
    }

    public long getAuthCodeExpiryTime() {
        return authCodeExpiryTime;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    /**
     * Returns the stored list itself, so changes made through it change this response; it is null
     * until set.
     */
    public List<RiskVerificationInfoBean> getRiskVerificationInfo() {
        return riskVerificationInfo;
    }

    public String getSecurityId() {
        return securityId;
    }

    public String getState() {
        return state;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAuthCodeExpiryTime(long authCodeExpiryTime) {
        this.authCodeExpiryTime = authCodeExpiryTime;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public void setRiskVerificationInfo(List<RiskVerificationInfoBean> riskVerificationInfo) {
        this.riskVerificationInfo = riskVerificationInfo;
    }

    public void setSecurityId(String securityId) {
        this.securityId = securityId;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * One verification option; priority is a plain int, and nothing here sorts the list by it.
     */
    public static class RiskVerificationInfoBean implements Serializable {
        private int priority;
        private String verificationMethod;

        public int getPriority() {
            return priority;
        }

        public String getVerificationMethod() {
            return verificationMethod;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setVerificationMethod(String verificationMethod) {
            this.verificationMethod = verificationMethod;
        }
    }
}
