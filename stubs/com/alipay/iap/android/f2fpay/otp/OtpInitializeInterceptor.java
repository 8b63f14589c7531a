// Stand-in for the face-to-face pay SDK (can't be had): a hook the host sets to unwrap the OTP info the server sends.
package com.alipay.iap.android.f2fpay.otp;

public interface OtpInitializeInterceptor {
    OtpInitResult intercept(OtpInitResult result) throws Exception;
}
