// Stand-in for the face-to-face pay SDK (can't be had): the outcome of a payment made with the shown code.
package com.alipay.iap.android.f2fpay.client.callback;

import com.alipay.iap.android.f2fpay.client.pay.F2FPayResult;

public interface IF2FPayResultCallback {
    void onPayResult(F2FPayResult result);
}
