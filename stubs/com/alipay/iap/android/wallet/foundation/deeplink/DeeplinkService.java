// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.foundation.deeplink;

import android.net.Uri;

import com.alipay.iap.android.wallet.acl.base.APIContext;
import com.alipay.iap.android.wallet.acl.base.BaseResult;
import com.alipay.iap.android.wallet.acl.base.BaseService;
import com.alipay.iap.android.wallet.acl.base.Callback;

import java.util.Map;

/** The wallet's deep-link service: opens a link, or a business scene by its code. */
public interface DeeplinkService extends BaseService {
    boolean open(Uri uri, APIContext apiContext);

    void open(String sceneCode, Map<String, String> params, APIContext apiContext, Callback<BaseResult> callback);
}
