/*
 * Tracks the retry-limit page shown after too many face verification attempts. The page has two
 * actions, close and need help, so there are two click trackers next to the expose tracker. Every
 * call sends an spm expose event with an id that extends the page id, then a CleverTap event with
 * pageView "retryLimit". The click events are pushed as "errorClick" and differ only in clickName.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

object RetryLimitTracker {

    fun trackExpose() {
        val eventReportItem = EventReportItem(spmId = "TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_TOO_MANY_ATTEMPTS_FAIL")
        EventTrack.spmExpose(eventReportItem)
        CleverTapTracker.push("errorPageView",
                mutableMapOf("appModule" to "biFaceVerification",
                        "pageType" to "native",
                        "pageView" to "retryLimit",
                        "errorType" to "riskAuthentication"))
    }

    /**
     * Its spm id is the page id plus ".closeBtn", and its clickName is "close".
     */
    fun trackCloseClick() {
        val eventReportItem = EventReportItem(spmId = "TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_TOO_MANY_ATTEMPTS_FAIL.closeBtn")
        EventTrack.spmExpose(eventReportItem)
        CleverTapTracker.push("errorClick",
                mutableMapOf("appModule" to "biFaceVerification",
                        "clickType" to "button",
                        "clickName" to "close",
                        "pageType" to "native",
                        "pageView" to "retryLimit",
                        "errorType" to "riskAuthentication"))
    }

    /**
     * Its spm id ends in ".needHelpBtn", but its CleverTap clickName is "help" rather than
     * "needHelp"; queries on the analytics side must match that value.
     */
    fun trackNeedHelpClick() {
        val eventReportItem = EventReportItem(spmId = "TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_TOO_MANY_ATTEMPTS_FAIL.needHelpBtn")
        EventTrack.spmExpose(eventReportItem)
        CleverTapTracker.push("errorClick",
                mutableMapOf("appModule" to "biFaceVerification",
                        "clickType" to "button",
                        "clickName" to "help",
                        "pageType" to "native",
                        "pageView" to "retryLimit",
                        "errorType" to "riskAuthentication"))
    }
}
