/*
 * Reports user actions on the transfer main screen through EventTrack, each method sending one
 * event under its own fixed spm id. It also nests a separate tracker for the
 * contact-not-registered popup. Every call uses the page given to the constructor.
 */
package my.com.dorrevia.funding.transfers.dialogs.trackers

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class TransferWalletSpmTracker(val page: Any) {

    fun clearClick(){
        EventTrack.spmClick(EventReportItem(page, CLEAR_BTN))
    }


    fun nextClick(){
        EventTrack.spmClick(EventReportItem(page, NEXT_BTN))
    }

    fun refreshClick(){
        EventTrack.spmClick(EventReportItem(page, REFRESH_BTN))
    }

    fun searchClick(){
        EventTrack.spmClick(EventReportItem(page, SEARCH_BTN))
    }

    /**
     * Unlike the other methods, the search input goes through EventTrack.behaviour rather than
     * spmClick.
     */
    fun searchInput(){
        EventTrack.behaviour(EventReportItem(page, SEARCH_INPUT))
    }

    fun tntInfoClick(){
        EventTrack.spmClick(EventReportItem(page, ELABORATION_INFO_BTN))
    }

    companion object {
        private const val CLEAR_BTN = "TNGAPP.TRANSFER.MAIN.ClearBtn"
        private const val NEXT_BTN = "TNGAPP.TRANSFER.MAIN.NextBtn"
        private const val REFRESH_BTN = "TNGAPP.TRANSFER.MAIN.RefreshBtn"
        private const val SEARCH_BTN = "TNGAPP.TRANSFER.MAIN.SearchBtn"
        private const val SEARCH_INPUT = "TNGAPP.TRANSFER.MAIN.SearchInput"
        private const val ELABORATION_INFO_BTN = "TNGAPP.TRANSFER.MAIN.TNTElaborationInfoBtn"

    }

    class ContactNotRegisteredSpmTracker(val page: Any) {

        /**
         * Sends the exposure before the page start, using the overload that takes page and id
         * directly. onPageEnd then reports the end under the same PAGE id.
         */
        fun onPageStart() {
            EventTrack.spmExpose(page, PAGE)
            EventTrack.pageOnStart(page, PAGE)
        }

        fun onPageEnd() {
            EventTrack.pageOnEnd(EventReportItem(page, PAGE))
        }

        fun gotItClick() {
            EventTrack.spmClick(EventReportItem(page, GOT_IT_BTN))
        }

        companion object {
            private const val PAGE = "TNGAPP.TRANSFER.MAIN.ContactNotRegisteredPopup"
            private const val GOT_IT_BTN = "TNGAPP.TRANSFER.MAIN.ContactNotRegisteredGotItBtn"
        }
    }
}
