/*
 * Tracks the transfer main page: lifecycle events through overrides of AdvPageTracker, which
 * receives the page id for both of its id arguments, and DuitNow icon clicks.
 */
package my.com.dorrevia.funding.transfers.monitor

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * spm
 * TNGAPP.TRANSFER.MAIN
 * TNGAPP.TRANSFER.DUITNOW.IconBtn
 */
class TransferSpmTracker(page: Any) : AdvPageTracker(page, PAGE, PAGE) {
    companion object {
        private val PAGE = "TNGAPP.TRANSFER.MAIN"
        private val DUITNOW_BTN = "TNGAPP.TRANSFER.DUITNOW.IconBtn"
    }

    /**
     * 点击duitnow
     */
    fun onDuitNowClick() {
        EventTrack.spmClick(EventReportItem(page, DUITNOW_BTN))
    }

    /**
     * The base handling runs before the page-end event is sent.
     */
    override fun onPageEnd() {
        super.onPageEnd()
        EventTrack.pageOnEnd(EventReportItem(page, PAGE))
    }

    /**
     * The base start handling runs first, then the exposure event, then the page-start event, all
     * under the same page id.
     */
    override fun onPageStart() {
        super.onPageStart()
        EventTrack.spmExpose(page, PAGE)
        EventTrack.pageOnStart(page, PAGE)
    }
}
