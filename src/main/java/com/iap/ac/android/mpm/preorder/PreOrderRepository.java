/*
 * Runs the pre-order network call through PreOrderEntityData and turns its outcome into logging.
 * The call is timed with SystemClock.elapsedRealtime, and the returned result fills a LogResult. A
 * null or unsuccessful result also emits a crucial error event. Thrown exceptions are logged and
 * rethrown, and a timing event is recorded in the finally block on every path.
 */
package com.iap.ac.android.mpm.preorder;

import android.os.SystemClock;

import com.iap.ac.android.biz.common.model.LogResult;
import com.iap.ac.android.biz.common.utils.Utils;
import com.iap.ac.android.biz.common.utils.log.ACLogEvent;
import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.common.log.event.LogEventType;
import com.iap.ac.android.mpm.base.model.preorder.result.PreOrderResult;
import com.iap.ac.android.mpm.preorder.source.PreOrderEntityData;

public class PreOrderRepository {
    private static final String TAG = "PreOrderRepository";

    private PreOrderEntityData entityData;

    public PreOrderRepository() {
        entityData = new PreOrderEntityData();
    }

    public PreOrderResult preOrder(String method, String appId, String bizContent, boolean needOcr) throws Exception {
        long start = SystemClock.elapsedRealtime();
        LogResult logResult = new LogResult();
        PreOrderResult preOrderResult = null;
        try {
            preOrderResult = entityData.preOrder(method, appId, bizContent, needOcr);
            if (preOrderResult != null) {
                // A successful result is reported as "SUCCESS"; otherwise the server's errorCode
                // is used, while the message and trace id are copied in both cases.
                logResult.resultCode = preOrderResult.success ? "SUCCESS" : preOrderResult.errorCode;
                logResult.resultMessage = preOrderResult.errorMessage;
                logResult.traceId = preOrderResult.traceId;
            } else {
                // A null result still gets a code and an empty trace id, so the error event and
                // the finally timing event have values to report.
                logResult.resultMessage = "pre order result is null";
                logResult.resultCode = "UNKNOWN_EXCEPTION";
                logResult.traceId = "";
            }
            // The error event covers both a null result and one whose success flag is false.
            if (preOrderResult == null || !preOrderResult.success) {
                ACLogEvent.newLogger("iapconnect_center", "ac_mpm_pre_order_error")
                        .addParams("resultMessage", logResult.resultMessage)
                        .addParams("resultCode", logResult.resultCode)
                        .addParams("traceId", logResult.traceId)
                        .setEventType(LogEventType.CRUCIAL_LOG).event();
            }
        } catch (Exception e) {
            ACLog.e(TAG, "PreOrderRepository error:" + Utils.e(e));
            ACLogEvent.crucialEvent("iapconnect_center", "ac_mpm_pre_order_error", Utils.e(e));
            // The exception is rethrown unchanged so the caller sees the failure, after the
            // finally timing event is recorded.
            throw e;
        } finally {
            // Runs on success, failure and exception alike, logging elapsed time since start
            // together with logResult.
            ACLogEvent.commonEvent("ac_mpm_swap_order", start, logResult);
        }

        return preOrderResult;
    }
}
