// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.acl.member;

import com.alipay.iap.android.wallet.acl.base.APIContext;
import com.alipay.iap.android.wallet.acl.base.BaseService;
import com.alipay.iap.android.wallet.acl.base.Callback;

/** The wallet's member service: the signed-in user's info, locally or from the server. */
public interface MemberService extends BaseService {
    enum MemberInfoFetchStrategy { LOCAL_USER_ID_ONLY, LOCAL_CACHED, REMOTE_FETCH }

    void getMemberInfo(MemberInfoFetchStrategy strategy, MemberInfoScope scope, APIContext apiContext,
                       Callback<MemberInfoResult> callback);
}
