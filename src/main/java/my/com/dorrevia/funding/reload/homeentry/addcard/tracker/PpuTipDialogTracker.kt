package my.com.dorrevia.funding.reload.homeentry.addcard.tracker

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.PageTracker

/**
 * Reports the page view and the got-it and close clicks of a quick-payment popup. isNewCardScreen
 * picks ADD_CARD or MAIN variants of all three spm ids once, at construction, so one tracker
 * instance always reports under the same screen.
 */
class PpuTipDialogTracker(page: Any?, isNewCardScreen: Boolean) : PageTracker(
    page,
    pageViewSpmId = if (isNewCardScreen) "TNGAPP.RELOAD.ADD_CARD.QuickPaymentPopup" else "TNGAPP.RELOAD.MAIN.QuickPaymentPopup",
) {

    private val gotItClicked =
        if (isNewCardScreen) "TNGAPP.RELOAD.ADD_CARD.QuickPaymentPopupGotItBtn" else "TNGAPP.RELOAD.MAIN.QuickPaymentPopupGotItBtn"

    private val closeClicked =
        if (isNewCardScreen) "TNGAPP.RELOAD.ADD_CARD.QuickPaymentPopupCloseBtn" else "TNGAPP.RELOAD.MAIN.QuickPaymentPopupCloseBtn"

    fun onGotItClick() {
        EventTrack.spmClick(page, gotItClicked)
    }

    fun onCloseClick() {
        EventTrack.spmClick(page, closeClicked)
    }
}
