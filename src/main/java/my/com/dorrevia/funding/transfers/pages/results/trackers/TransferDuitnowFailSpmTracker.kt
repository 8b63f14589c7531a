/*
 * Reports SPM clicks for the cancel and try-again buttons on the DuitNow failure page. It
 * registers the page under one shared page id.
 */
package my.com.dorrevia.funding.transfers.pages.results.trackers

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.PageTracker

class TransferDuitnowFailSpmTracker(page: Any) : PageTracker(page, SpmId.PAGE, SpmId.PAGE) {

    fun cancelClick() {
        // When the page held by the base class is null, the click is dropped silently.
        page?.let { EventTrack.spmClick(EventReportItem(it, CANCEL_BTN)) }
    }

    fun tryAgainClick() {
        page?.let { EventTrack.spmClick(EventReportItem(it, TRY_AGAIN_BTN)) }
    }

    /**
     * The button ids are built from PAGE, for example "TNGAPP.DUITNOW.FAIL.CancelBtn".
     */
    companion object SpmId {
        const val PAGE = "TNGAPP.DUITNOW.FAIL"
        const val CANCEL_BTN = "$PAGE.CancelBtn"
        const val TRY_AGAIN_BTN = "$PAGE.TryAgainBtn"
    }
}
