// Stand-in for the Alipay+ Connect SDK's payment-code listener (can't be had): hears the code the SDK
// made from the wallet's payment code, or why it made none.
package com.iap.ac.android.biz.common.callback;

public interface IPaymentCodeListener {
    void onPaymentCodeUpdated(String paymentCode);

    void onPaymentCodeUpdateFailed(String code, String message);
}
