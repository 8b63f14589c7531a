/*
 * Tracks the page shown when the whole verification session has expired. Each call sends an spm
 * expose event and then a CleverTap event with pageView "overallSessionExpiredFail".
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

object SessionTimeoutTracker {

    /**
     * The page view is pushed as "errorPageView" with errorType "riskAuthentication".
     */
    fun trackExpose() {
        val eventReportItem = EventReportItem(spmId = "TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_OVERALL_SESSION_EXPIRED_FAIL")
        EventTrack.spmExpose(eventReportItem)
        CleverTapTracker.push("errorPageView",
                mutableMapOf("appModule" to "biFaceVerification",
                        "pageType" to "native",
                        "pageView" to "overallSessionExpiredFail",
                        "errorType" to "riskAuthentication"))
    }

    /**
     * This OK click is pushed to CleverTap under the event name "click", not "errorClick", along
     * with clickType "button", clickName "ok" and the same page fields.
     */
    fun trackOkClick() {
        val eventReportItem = EventReportItem(spmId = "TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_OVERALL_SESSION_EXPIRED_FAIL.okBtn")
        EventTrack.spmExpose(eventReportItem)
        CleverTapTracker.push("click",
                mutableMapOf("appModule" to "biFaceVerification",
                        "clickType" to "button",
                        "clickName" to "ok",
                        "pageType" to "native",
                        "pageView" to "overallSessionExpiredFail",
                        "errorType" to "riskAuthentication"))
    }
}
