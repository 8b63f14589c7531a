// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.acl.payment;

import com.alipay.iap.android.wallet.acl.base.APIContext;
import com.alipay.iap.android.wallet.acl.base.BaseService;
import com.alipay.iap.android.wallet.acl.base.Callback;

/** The wallet's payment service: pays what a mini program asks for and reports the result. */
public interface PaymentService extends BaseService {
    void pay(PaymentRequest paymentRequest, APIContext apiContext, Callback<PaymentResult> callback);
}
