// Stand-in for the face-to-face pay SDK (can't be had): the pay-code client its components work for.
package com.alipay.iap.android.f2fpay.client;

import android.content.Context;

public interface IF2FPayClient {
    Context getContext();

    F2FPayClientContext getClientContext();

    <T> T getComponent(Class<T> type);

    /** Generates a new payment code after the delay (ms) and tells the payment-code callbacks. */
    void refreshPaymentCode(long delayMillis);
}
