/*
 * Holds the fields of an authorization request as public, mutable values, with a toString that
 * prints them.
 */
package my.com.dorrevia.ewallet.alipay.authentication;

import my.com.dorrevia.ewallet.alipay.mobile.component.common.facade.base.MobileEnvInfo;

import java.io.Serializable;
import java.util.List;

public class TNGAuthRequest implements Serializable {
    public MobileEnvInfo envInfo;
    public String clientId;
    public String merchantId;
    public String redirectUrl;
    public String grantType;
    public String extRequestId;
    public List<String> scopes;
    public String state;
    public String securityId;

    /**
     * Prints every field and quotes the strings; envInfo is appended last using its own toString.
     * A null field appears as null, or as 'null' when it is quoted.
     */
    @Override
    public String toString() {
        return "TNGAuthRequest{" +
                "clientId='" + clientId + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", redirectUrl='" + redirectUrl + '\'' +
                ", grantType='" + grantType + '\'' +
                ", extRequestId='" + extRequestId + '\'' +
                ", scopes=" + scopes +
                ", state='" + state + '\'' +
                ", securityId='" + securityId + '\'' +
                ", envInfo=" + envInfo +
                '}';
    }
}
