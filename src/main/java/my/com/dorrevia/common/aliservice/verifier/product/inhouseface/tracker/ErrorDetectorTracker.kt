/*
 * Reports unexpected failure states in the face verification flow. Each function sends exactly one
 * expose event with a fixed spm id and takes no arguments. None of them pushes the CleverTap
 * events that the page and click trackers send.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.tracker

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

object ErrorDetectorTracker {

    /**
     * Sent when the face authentication activity is found to be null.
     */
    fun trackNullFaceAuthActivityError() {
        EventTrack.spmExpose(EventReportItem(spmId = "TNGAPP.BIFACEVERIFICATION.NULL_ACTIVITY_ERROR"))
    }

    fun trackInvalidCheckItemsError() {
        EventTrack.spmExpose(EventReportItem(spmId = "TNGAPP.BIFACEVERIFICATION.INVALID_CHECK_ITEMS_ERROR"))
    }

    /**
     * Sent when a JSON payload in the flow cannot be parsed; the caller decides when parsing has
     * failed.
     */
    fun trackJsonParsingError() {
        EventTrack.spmExpose(EventReportItem(spmId = "TNGAPP.BIFACEVERIFICATION.JSON_PARSING_ERROR"))
    }

    fun trackMissingParametersError() {
        EventTrack.spmExpose(EventReportItem(spmId = "TNGAPP.BIFACEVERIFICATION.MISSING_PARAMETERS_ERROR"))
    }
}
