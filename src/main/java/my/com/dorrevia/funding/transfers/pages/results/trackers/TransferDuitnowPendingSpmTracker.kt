/*
 * Reports the done-button click on the DuitNow processing page. The click is only sent when the
 * base tracker's page is not null.
 */
package my.com.dorrevia.funding.transfers.pages.results.trackers

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.PageTracker

class TransferDuitnowPendingSpmTracker(page: Any) : PageTracker(page, SpmId.PAGE, SpmId.PAGE) {

    fun doneClick() {
        page?.let { EventTrack.spmClick(EventReportItem(it, DONE_BTN)) }
    }

    companion object SpmId {
        private const val PAGE = "TNGAPP.DUITNOW.PROCESSING"
        /**
         * The value resolves to "TNGAPP.DUITNOW.PROCESSING.DoneBtn", and it stays public while
         * PAGE is private.
         */
        const val DONE_BTN = "$PAGE.DoneBtn"
    }
}
