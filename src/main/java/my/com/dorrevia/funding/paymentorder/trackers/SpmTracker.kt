/*
 * Sends payment order page events to EventTrack using spm ids built from the PAGE id. Each click
 * and popup method sends one spmClick item with PAGE as its first argument, including the popups,
 * whose ids have their own prefix. onPageStart exposes a page item and then calls pageOnStart.
 * onPageEnd passes that item's bizCode to pageOnEnd, and onPageDestroy hands the page to
 * pageOnDestroy.
 */
package my.com.dorrevia.funding.paymentorder.trackers

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.PageTracker

/**
 * spmId only feeds PageTracker; every event below uses the PAGE constant, so passing another id
 * does not change the ids they send.
 */
internal class SpmTracker(page: Any, spmId: String = PAGE) : PageTracker(page, spmId, spmId) {
    companion object {
        private const val PAGE = "TNGAPP.SETTINGS.PAYMENT_ORDER"
        private const val ADD_NEW_CARD_BTN = "$PAGE.AddNewCardBtn"
        private const val INVALID_CARD_POPUP = "TNGAPP.SETTINGS.PAYMENT_ORDER_INVALID_CARD_POP_UP"
        private const val INVALID_CARD_POPUP_REMOVE_BTN = "$INVALID_CARD_POPUP.RemoveCardBtn"
        private const val LEAVE_POPUP = "TNGAPP.SETTINGS.PAYMENT_ORDER_LEAVE_POP_UP"
        private const val LEAVE_POPUP_YES_BTN = "$LEAVE_POPUP.YesBtn"
        private const val SAVE_CHANGE_BTN = "$PAGE.SaveChangesBtn"
        private const val UPGRADE_NOW_BTN = "$PAGE.RevolvingCreditUpgradeNowBtn"
    }

    fun addNewCardClick() {
        EventTrack.spmClick(EventReportItem(PAGE, ADD_NEW_CARD_BTN))
    }

    fun goCreditUpgradeClick() {
        EventTrack.spmClick(EventReportItem(PAGE, UPGRADE_NOW_BTN))
    }

    /**
     * The popup showing is sent as an spmClick rather than an exposure, with the popup id as its
     * second argument.
     */
    fun invalidCardPopup() {
        EventTrack.spmClick(EventReportItem(PAGE, INVALID_CARD_POPUP))
    }

    fun invalidCardPopupRemoveClick() {
        EventTrack.spmClick(EventReportItem(PAGE, INVALID_CARD_POPUP_REMOVE_BTN))
    }

    fun leavePopup() {
        EventTrack.spmClick(EventReportItem(PAGE, LEAVE_POPUP))
    }

    fun leavePopupYesClick() {
        EventTrack.spmClick(EventReportItem(PAGE, LEAVE_POPUP_YES_BTN))
    }

    fun onPageDestroy() {
        EventTrack.pageOnDestroy(page)
    }

    fun onPageEnd() {
        // A fresh item is built here only to read its bizCode for pageOnEnd.
        val item = EventReportItem(page, PAGE)
        EventTrack.pageOnEnd(page, PAGE, item.bizCode)
    }

    fun onPageStart() {
        val item = EventReportItem(page, PAGE)
        // The exposure is reported before pageOnStart is called.
        EventTrack.spmExpose(item)
        EventTrack.pageOnStart(page, PAGE)
    }

    fun saveClick(orders: List<String>) {
        val map = mutableMapOf<String, String>()
        // Keys are Order1, Order2 and so on by list position, capitalised unlike CtTracker's order
        // keys; an empty list sends an empty appData map.
        orders.forEachIndexed { i, s ->
            map["Order${i + 1}"] = s
        }
        EventTrack.spmClick(EventReportItem(PAGE, SAVE_CHANGE_BTN, appData = map))
    }
}
