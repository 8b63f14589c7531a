// Stand-in for the face-to-face pay SDK (can't be had): the OTP set-up's outcome.
package com.alipay.iap.android.f2fpay.client.callback;

import com.alipay.iap.android.f2fpay.otp.OtpInitResult;

public interface IF2FPayInitializeCallback {
    void onInitializeOtpSucceed();

    void onInitializeFailed(String message);

    void onOtpInfoChanged(OtpInitResult otpInitResult);
}
