// Stand-in for the face-to-face pay SDK (can't be had): each new payment code, or the failure to make one.
package com.alipay.iap.android.f2fpay.client.callback;

import com.alipay.iap.android.f2fpay.paymentcode.F2FPaymentCodeInfo;

public interface IF2FPaymentCodeCallback {
    void onPaymentCodeUpdated(F2FPaymentCodeInfo info);

    void onPaymentCodeGenerateFailed();
}
