// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.foundation.code;

import android.graphics.Bitmap;

import com.alipay.iap.android.wallet.acl.base.APIContext;
import com.alipay.iap.android.wallet.acl.base.BaseService;
import com.alipay.iap.android.wallet.acl.base.Callback;

/** The wallet's code service: draws a code image and runs the scanner for a mini program. */
public interface CodeService extends BaseService {
    Bitmap generateCodeImage(CodeImageOption codeImageOption, APIContext apiContext);

    void scan(ScannerOption scannerOption, APIContext apiContext, Callback<ScannerResult> callback);
}
