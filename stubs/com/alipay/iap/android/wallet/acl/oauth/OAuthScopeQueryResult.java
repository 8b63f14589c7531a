// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet.acl, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.acl.oauth;

import com.alipay.iap.android.wallet.acl.base.BaseResult;

/** The scopes a user has already granted to a client. */
public class OAuthScopeQueryResult extends BaseResult {
    private String[] authorizedScopes;

    public String[] getAuthorizedScopes() { return authorizedScopes; }
    public void setAuthorizedScopes(String[] authorizedScopes) { this.authorizedScopes = authorizedScopes; }
}
