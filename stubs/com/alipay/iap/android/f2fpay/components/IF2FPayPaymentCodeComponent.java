// Stand-in for the face-to-face pay SDK (can't be had): makes the payment code now and again while shown.
package com.alipay.iap.android.f2fpay.components;

import com.alipay.iap.android.f2fpay.paymentcode.F2FPaymentCodeInfo;

public interface IF2FPayPaymentCodeComponent extends IF2FPayComponent {
    void setRefreshTimeSeconds(int seconds);

    int getRefreshTimeSeconds();

    /** A code for now, or null when pay code is closed or there is no OTP info. */
    F2FPaymentCodeInfo generatePaymentCode();
}
