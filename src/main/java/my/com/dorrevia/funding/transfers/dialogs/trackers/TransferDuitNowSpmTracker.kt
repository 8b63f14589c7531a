/*
 * Reports analytics for the DuitNow transfer screen and two of its popups through EventTrack. The
 * outer class, built on PageTracker, sends banner, next-button and info-button events using the
 * page from its base class. The nested SelectViewSpmTracker and ServiceDownSpmTracker each hold
 * their own non-null page and work apart from the outer instance. Each class reads ids from its
 * own companion, so PAGE inside a nested class means that class's PAGE, not the outer one.
 */
package my.com.dorrevia.funding.transfers.dialogs.trackers

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.PageTracker
import my.com.dorrevia.funding.transfers.dialogs.IDuitnowContingencyDialogTracker

class TransferDuitNowSpmTracker(page: Any) :
    PageTracker(page, PAGE, PAGE) {

    fun bannerExposure() {
        EventTrack.spmExpose( EventReportItem(page, BANNER))
    }

    fun bannerClick() {
        EventTrack.spmClick( EventReportItem(page, BANNER_CLICK))
    }

    /**
     * Nulls become empty strings, so the map always carries all three keys. For example,
     * nextClick(null, "X", null) sends TransferTo="", RecipientBank="X" and TransferType="". The
     * map goes in EventReportItem's fourth slot, with null in the third.
     */
    fun nextClick(transferTo: String?, bank: String?, transferType: String?) {
        val map = HashMap<String, String>()
        map["TransferTo"] = transferTo ?: ""
        map["RecipientBank"] = bank ?: ""
        map["TransferType"] = transferType ?: ""
        EventTrack.spmClick(EventReportItem(page,
            NEXT_CLICK, null, map))
    }

    fun tntInfoClick(){
        EventTrack.spmClick(EventReportItem(page, ELABORATION_INFO_BTN))
    }

    class SelectViewSpmTracker(val page: Any) {

        /**
         * A null proxyId is sent as an empty TransferToSelection value.
         */
        fun click(proxyId: String?) {
            val map = HashMap<String, String>()
            map["TransferToSelection"] = proxyId ?: ""
            EventTrack.spmClick(EventReportItem(page, LIST, null, map))
        }

        /**
         * Sends two exposures per call, first under PAGE and then under PAGE_NEW.
         */
        fun exposure() {
            EventTrack.spmExpose(EventReportItem(page, PAGE))
            EventTrack.spmExpose(EventReportItem(page, PAGE_NEW))
        }

        companion object {
            private const val PAGE = "TNGAPP.TRANSFER.DUITNOW.SelectId"
            private const val PAGE_NEW = "TNGAPP.TRANSFER.DUITNOW.Dropdown"
            private const val LIST = "TNGAPP.TRANSFER.DUITNOW.List"
        }
    }

    /**
     * Fills the IDuitnowContingencyDialogTracker contract with an exposure and an OK click under
     * the service-down ids.
     */
    class ServiceDownSpmTracker(val page: Any) : IDuitnowContingencyDialogTracker {

        override fun exposure() {
            EventTrack.spmExpose(EventReportItem(page, PAGE))
        }

        override fun okClick() {
            EventTrack.spmClick(EventReportItem(page, OK_BTN))
        }

        companion object {
            private const val PAGE = "TNGAPP.TRANSFER.DUITNOW.ServiceDownPopUp"
            private const val OK_BTN = "TNGAPP.TRANSFER.DUITNOW.ServiceDownOkBtn"
        }

    }
    companion object {
        private const val PAGE = "TNGAPP.TRANSFER.DUITNOW"
        private const val BANNER = "TNGAPP.TRANSFER.BANNER.Duitnow"
        private const val BANNER_CLICK = "TNGAPP.TRANSFER.BANNER.DuitnowBtn"
        private const val NEXT_CLICK = "TNGAPP.TRANSFER.DUITNOW.NextBtn"
        private const val ELABORATION_INFO_BTN = "TNGAPP.TRANSFER.DUITNOW.TNTElaborationInfoBtn"
    }
}
