/*
 * Holds a challenge result, a security id and a verification method as strings, without checks.
 * Each value stays null until its setter runs.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList;

import java.io.Serializable;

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
