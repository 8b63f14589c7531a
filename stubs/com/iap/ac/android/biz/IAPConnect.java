// Stand-in for the Alipay+ Connect (IAP AC) SDK entry point, which can't be had: only the members
// the callers use. The stand-in keeps no SDK session, so clearing it has nothing to drop.
package com.iap.ac.android.biz;

import android.content.Context;

import com.iap.ac.android.biz.common.callback.IPaymentCodeListener;
import com.iap.ac.android.biz.common.model.Result;
import com.iap.ac.android.mpm.DecodeParameter;
import com.iap.ac.android.mpm.base.interfaces.IDecodeCallback;

public final class IAPConnect {
    /** The result code the stand-in reports for a decode: the SDK that would run the code's flow is absent. */
    public static final String NOT_SUPPORTED = "NOT_SUPPORTED";
    private IAPConnect() {
    }

    /** Drops the SDK's user session (called on logout). */
    public static void clear() {
    }

    /**
     * Decodes a scanned or linked code and runs its flow. Without the SDK no code can be run, so the
     * callback gets a NOT_SUPPORTED result naming the code.
     */
    public static void decode(Context context, DecodeParameter parameter, IDecodeCallback callback) {
        Result result = new Result();
        result.resultCode = NOT_SUPPORTED;
        result.resultMessage = "cannot decode " + (parameter == null ? null : parameter.codeValue);
        callback.onResult(result);
    }

    /**
     * Turns the wallet's payment code into the code shown to an overseas merchant. Without the SDK
     * no such code can be made, so the listener hears NOT_SUPPORTED naming the code.
     */
    public static void getPaymentCode(String paymentCode, IPaymentCodeListener listener) {
        if (listener != null) {
            listener.onPaymentCodeUpdateFailed(NOT_SUPPORTED, "cannot make a code from " + paymentCode);
        }
    }
}
