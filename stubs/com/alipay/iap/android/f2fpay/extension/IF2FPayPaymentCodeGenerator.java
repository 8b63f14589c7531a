// Stand-in for the face-to-face pay SDK (can't be had): turns the OTP seed and the time into a payment code.
package com.alipay.iap.android.f2fpay.extension;

import com.alipay.iap.android.f2fpay.otp.OtpInitResult;

public interface IF2FPayPaymentCodeGenerator {
    /** The code for the given time, or null when the OTP info can't make one. */
    String generate(OtpInitResult otpInfo, long timeMillis);
}
