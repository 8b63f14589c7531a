// Stand-in for the face-to-face pay SDK (can't be had): the host verifies the user (PIN, biometrics) before pay code opens, then hands back the switch-on request.
package com.alipay.iap.android.f2fpay.client.callback;

import com.sellania.mobile.component.f2fpay.service.request.F2fpaySwitchOnRequest;
import com.sellania.mobile.component.f2fpay.service.result.F2fpayCheckOpenResult;

public interface IF2FPaySwitchOnVerifier {
    interface Callback {
        void onVerifyCallback(F2fpaySwitchOnRequest request);

        void onVerifyCanceled();
    }

    void verifySwitchOnF2FPay(F2fpayCheckOpenResult checkOpenResult, Callback callback);
}
