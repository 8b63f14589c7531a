package my.com.dorrevia.funding.transfers

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

/**
 * SPM events of the transfer page's "complete your details" (CDD) entry: shown, and its complete
 * button tapped.
 */
object CddEntryTracker {
    private const val ENTRY = "TNGAPP.TRANSFER.MAIN.CompleteCdd"

    @JvmStatic
    fun trackExposure(page: Any) {
        EventTrack.spmExpose(EventReportItem(page, ENTRY))
    }

    @JvmStatic
    fun trackClick(page: Any) {
        EventTrack.spmClick(EventReportItem(page, "$ENTRY.CompleteNowBtn"))
    }
}
