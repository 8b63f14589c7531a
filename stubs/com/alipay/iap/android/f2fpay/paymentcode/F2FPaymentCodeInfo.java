// Stand-in for the face-to-face pay SDK (can't be had): one generated payment code and when it was made.
package com.alipay.iap.android.f2fpay.paymentcode;

public class F2FPaymentCodeInfo {
    public final String paymentCode;
    public final long generateTime;

    public F2FPaymentCodeInfo(String paymentCode, long generateTime) {
        this.paymentCode = paymentCode;
        this.generateTime = generateTime;
    }

    public String getPaymentCode() {
        return paymentCode;
    }
}
