// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet.acl, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.acl.oauth;

/** Who asks for the auth code: a local mini program or an Alipay Connect partner. */
public enum OAuthCodeFlowType {
    LOCAL_MINI_PROGRAM,
    ALIPAY_CONNECT
}
