/*
 * Describes a risk decision returned with a transfer: a result string, for which ACCEPT, REJECT
 * and VERIFICATION are defined, plus a security id and a verification method.
 */
package my.com.dorrevia.ewallet.alipay.risks;

import java.io.Serializable;

public class RiskChallenge implements Serializable {
    public static final String ACCEPT = "ACCEPT";
    public static final String REJECT = "REJECT";
    public static final String VERIFICATION = "VERIFICATION";

    public String result;
    public String securityId;
    public String verificationMethod;
}
