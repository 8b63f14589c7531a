// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet.acl, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.acl.oauth;

import com.alipay.iap.android.wallet.acl.base.BaseResult;

import java.util.Map;

/** An auth code and the scopes it covers; failed scopes map to their reason. */
public class OAuthResult extends BaseResult {
    private String authCode;
    private String authState;
    private String authRedirectUrl;
    private String[] authSuccessScopes;
    private Map<String, String> authErrorScopes;

    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public String getAuthState() { return authState; }
    public void setAuthState(String authState) { this.authState = authState; }
    public String getAuthRedirectUrl() { return authRedirectUrl; }
    public void setAuthRedirectUrl(String authRedirectUrl) { this.authRedirectUrl = authRedirectUrl; }
    public String[] getAuthSuccessScopes() { return authSuccessScopes; }
    public void setAuthSuccessScopes(String[] authSuccessScopes) { this.authSuccessScopes = authSuccessScopes; }
    public Map<String, String> getAuthErrorScopes() { return authErrorScopes; }
    public void setAuthErrorScopes(Map<String, String> authErrorScopes) { this.authErrorScopes = authErrorScopes; }
}
