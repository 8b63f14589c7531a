/*
 * Tracks the "face not match" error page. There is one call for when the page is shown and one for
 * when its OK button is tapped. Each call sends an spm expose event and then a CleverTap event,
 * and both CleverTap events use pageView "faceNotMatch".
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

object FaceNotMatchTracker {

    /**
     * Pushes "errorPageView" with the module, the page type, the view and errorType
     * "riskAuthentication".
     */
    fun trackExpose() {
        val eventReportItem = EventReportItem(spmId = "TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_NOT_MATCH")
        EventTrack.spmExpose(eventReportItem)
        CleverTapTracker.push("errorPageView",
                mutableMapOf("appModule" to "biFaceVerification",
                        "pageType" to "native",
                        "pageView" to "faceNotMatch",
                        "errorType" to "riskAuthentication"))
    }

    /**
     * Sends the same fields as trackExpose under "errorClick", plus clickType "button" and
     * clickName "ok".
     */
    fun trackOkClick() {
        val eventReportItem = EventReportItem(spmId = "TNGAPP.BIFACEVERIFICATION.FACE_NOT_MATCH.okBtn")
        EventTrack.spmExpose(eventReportItem)
        CleverTapTracker.push("errorClick",
                mutableMapOf("appModule" to "biFaceVerification",
                        "clickType" to "button",
                        "clickName" to "ok",
                        "pageType" to "native",
                        "pageView" to "faceNotMatch",
                        "errorType" to "riskAuthentication"))
    }
}
