// Stand-in for the face-to-face pay SDK (can't be had): gets and keeps the device's OTP info.
package com.alipay.iap.android.f2fpay.components;

import com.alipay.iap.android.f2fpay.client.callback.IF2FPayInitializeCallback;
import com.alipay.iap.android.f2fpay.otp.OtpInitResult;

public interface IF2FPayInitializeComponent extends IF2FPayComponent {
    /** Asks the server for OTP info (off the main thread); callbacks hear the outcome. */
    void initializeOtpInfo();

    OtpInitResult getOtpInfo();

    void clearOtpInfo();

    void addInitializeCallback(IF2FPayInitializeCallback callback);
}
