// Stand-in for the face-to-face pay SDK (can't be had).
package com.alipay.iap.android.f2fpay.client.pay;

public class F2FPayResult {
    public F2FPayResultStatus status;
    public F2fPayOrderInfo orderInfo;

    public F2FPayResult(F2FPayResultStatus status, F2fPayOrderInfo orderInfo) {
        this.status = status;
        this.orderInfo = orderInfo;
    }
}
