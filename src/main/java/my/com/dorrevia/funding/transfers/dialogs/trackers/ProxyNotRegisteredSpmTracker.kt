package my.com.dorrevia.funding.transfers.dialogs.trackers

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

/**
 * Passes PAGE as the page-view spm id to the base tracker as well as using it for the exposure below.
 */
class ProxyNotRegisteredSpmTracker(page: Any) : AbsImageTipsDialogTracker(page, pageViewSpmId = PAGE) {

    fun onExposure() {
        page?.run {
            EventTrack.spmExpose( EventReportItem(this, PAGE))
        }
    }

    /**
     * Exposure fires on each page start, so it may be reported more than once per dialog instance.
     */
    override fun onPageStart() {
        onExposure()
    }

    /**
     * Empty override so the primary button reports no click event from this tracker.
     */
    override fun onPrimaryBtnClick() {
    }

    companion object SpmId {
        private const val PAGE = "TNGAPP.TRANSFER.DUITNOW.IdNoRegisterPopup"
    }

}
