/*
 * Tracks the verification-fail page shown after liveness is rejected. trackExpose runs when the
 * page appears and trackOkClick when OK is tapped. Each call first sends an spm expose event with
 * its own id, then a CleverTap event. Both CleverTap events carry pageView "verificationFail" and
 * errorType "riskAuthentication".
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

object RejectLivenessTracker {

    fun trackExpose() {
        val eventReportItem = EventReportItem(spmId = "TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_FAIL")
        EventTrack.spmExpose(eventReportItem)
        CleverTapTracker.push("errorPageView",
                mutableMapOf("appModule" to "biFaceVerification",
                        "pageType" to "native",
                        "pageView" to "verificationFail",
                        "errorType" to "riskAuthentication"))
    }

    /**
     * The click event repeats the page fields and adds clickType "button" and clickName "ok", so
     * clicks can be linked to their page view.
     */
    fun trackOkClick() {
        val eventReportItem = EventReportItem(spmId = "TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_FAIL.okBtn")
        EventTrack.spmExpose(eventReportItem)
        CleverTapTracker.push("errorClick",
                mutableMapOf("appModule" to "biFaceVerification",
                        "clickType" to "button",
                        "clickName" to "ok",
                        "pageType" to "native",
                        "pageView" to "verificationFail",
                        "errorType" to "riskAuthentication"))
    }
}
