/*
 * Reports the GN payment result page to EventTrack: start and end are keyed to
 * SPMKey.PAYMENT_SUCCESS, and destroy sends no id. Close and GO+ guide clicks come from
 * PaymentCommonPayFailTracker.
 */
package my.com.dorrevia.payment.tpa.spm

import android.app.Activity
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import java.util.HashMap

/**
 * GN支付结果页
 */
class GNTPATracker constructor(page: Any?, exposureSpmId: String? = null) : PaymentCommonPayFailTracker(page, exposureSpmId) {

    /**
     * GN支付结果 PageStart
     */
    fun paymentFailOnStartMonitor(page: Activity?) {
        EventTrack.pageOnStart(page, SPMKey.PAYMENT_SUCCESS)
    }

    /**
     * GN支付结果 PageEnd
     */
    fun paymentFailOnPauseMonitor(
        page: Activity?,
        result: String
    ) {
        // The end event carries the caller's result under the key "result", so "failed" is sent as
        // {"result": "failed"}.
        val parm = HashMap<String, String>()
        parm["result"] = result
        EventTrack.pageOnEnd(
            page,
            SPMKey.PAYMENT_SUCCESS, null, parm, null
        )
    }

    /**
     * GN支付结果 PageDestroy
     */
    fun paymentFailOnDestroyMonitor(page: Activity?) {
        EventTrack.pageOnDestroy(page)
    }
}
