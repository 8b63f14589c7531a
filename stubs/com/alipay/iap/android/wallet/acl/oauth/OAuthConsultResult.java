// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet.acl, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.acl.oauth;

import com.alipay.iap.android.wallet.acl.base.BaseResult;

/** Whether a client still needs the user's agreement before an auth code can be issued. */
public class OAuthConsultResult extends BaseResult {
    private boolean authRequired;

    public boolean isAuthRequired() { return authRequired; }
    public void setAuthRequired(boolean authRequired) { this.authRequired = authRequired; }
}
