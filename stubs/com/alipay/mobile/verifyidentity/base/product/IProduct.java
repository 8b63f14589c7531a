// Stand-in for the verify-identity (VI) SDK interface (not in the tree); one verification product (PIN, OTP, face...).
package com.alipay.mobile.verifyidentity.base.product;

import android.content.Context;

import com.alipay.mobile.verifyidentity.base.message.Message;
import com.alipay.mobile.verifyidentity.base.message.VIRespone;

/** A product runs one step of a verification and reports its outcome through the callback. */
public interface IProduct {
    void start(Context context, Message message, ICallback callback);

    void stop();

    String getProductName();

    interface ICallback {
        void onResult(IProduct product, VIRespone response);
    }
}
