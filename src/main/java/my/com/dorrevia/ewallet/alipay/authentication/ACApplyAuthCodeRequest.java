/*
 * Mutable holder for client ids, an env info object, a string map, grant type, redirect URI,
 * agreement id, scopes, state and security id, all as public fields with no accessors or checks.
 */
package my.com.dorrevia.ewallet.alipay.authentication;

import my.com.dorrevia.ewallet.alipay.mobile.component.common.facade.base.MobileEnvInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ACApplyAuthCodeRequest implements Serializable {
    public String authClientId;
    public MobileEnvInfo envInfo;
    public Map<String, String> extendInfo;
    public String grantType;
    public String redirectUri;
    public String referenceAgreementId;
    public String referenceClientId;
    public List<String> scopes;
    public String securityId;
    public String state;
}
