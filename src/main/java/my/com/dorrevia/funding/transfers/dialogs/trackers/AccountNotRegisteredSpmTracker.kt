/*
 * Reports two analytics events for a popup, an exposure and an OK-button click, each sent through
 * EventTrack under a fixed spm id. Nothing is sent while the base tracker's page is null.
 */
package my.com.dorrevia.funding.transfers.dialogs.trackers

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.PageTracker

/**
 * PAGE fills both id slots of PageTracker and is reused for the exposure.
 */
class AccountNotRegisteredSpmTracker(page: Any) :
    PageTracker(page, PAGE, PAGE) {

    fun onExposure() {
        page?.run {
            EventTrack.spmExpose(EventReportItem(this, PAGE))
        }
    }

    fun onOkClick() {
        page?.run {
            EventTrack.spmClick(EventReportItem(this, OK_CLICK))
        }
    }

    companion object SpmId {
        private const val PAGE = "TNGAPP.TRANSFER.DUITNOW.AccInvalidPopUp"
        private const val OK_CLICK = "TNGAPP.TRANSFER.DUITNOW.AccInvalidOkBtn"
    }

}
