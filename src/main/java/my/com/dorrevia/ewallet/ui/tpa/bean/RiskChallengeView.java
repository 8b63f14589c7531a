/*
 * A serializable holder for three strings: result, securityId and verificationMethod. Each has a
 * plain getter and setter with no checks, and each is null until it is set.
 */
package my.com.dorrevia.ewallet.ui.tpa.bean;

import java.io.Serializable;

/**
 * The class declares no serialVersionUID, so Java computes one from the class shape. Adding,
 * removing or retyping a field changes that id.
 */
public class RiskChallengeView implements Serializable {
    private String result;

    private String securityId;

    private String verificationMethod;

    public String getResult() {
        return result;
    }

    public String getSecurityId() {
        return securityId;
    }

    public String getVerificationMethod() {
        return verificationMethod;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSecurityId(String securityId) {
        this.securityId = securityId;
    }

    public void setVerificationMethod(String verificationMethod) {
        this.verificationMethod = verificationMethod;
    }
}
