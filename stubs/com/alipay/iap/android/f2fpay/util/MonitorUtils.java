// Stand-in for the face-to-face pay SDK (can't be had): the SDK's monitor events, sent through BehaviorLogger.
package com.alipay.iap.android.f2fpay.util;

import com.alipay.iap.android.f2fpay.logger.BehaviorLogger;

public final class MonitorUtils {
    private MonitorUtils() {
    }

    public static void checkOpenState(boolean isOpen) {
        BehaviorLogger.newLogger("F2FPAY_CHECK_OPEN_STATE").addParams("isOpen", String.valueOf(isOpen)).event();
    }

    public static void checkOpen(String code, String message, long costMillis, boolean success) {
        BehaviorLogger.newLogger("F2FPAY_CHECK_OPEN")
                .addParams("code", code)
                .addParams("message", message)
                .addParams("cost", String.valueOf(costMillis))
                .addParams("success", String.valueOf(success))
                .event();
    }
}
