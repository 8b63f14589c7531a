// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet.acl, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.acl.oauth;

import com.alipay.iap.android.wallet.acl.base.BaseResult;
import com.alipay.iap.android.wallet.acl.base.ResultError;

/** The user's answer on the auth page: no error means the scopes were agreed to. */
public class OAuthPageConfirmResult extends BaseResult {
    public OAuthPageConfirmResult(ResultError resultError) {
        setResultError(resultError);
    }
}
