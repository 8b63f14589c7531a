/*
 * Reports SPM clicks and exposures on the DuitNow success page: the done button, the
 * favourites-full popup and its manage button, and the add-to-favourite and share-receipt buttons.
 */
package my.com.dorrevia.funding.transfers.pages.results.trackers

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.PageTracker

class TransferDuitnowSuccessSpmTracker(page: Any) : PageTracker(page, PAGE, PAGE) {

    fun doneClick() {
        // This is the only method here that needs the page object, so it is skipped when page is
        // null.
        page?.let { EventTrack.spmClick(EventReportItem(it, DONE_BTN)) }
    }

    fun exposeFullDialog() {
        // This method and the three after it pass fixed page names and ids instead of the held
        // page, so they report whether or not page is set.
        EventTrack.spmExpose(EventReportItem("FAV_IS_FULL_POPUP", "TNGAPP.DUITNOW.FAV_IS_FULL_POPUP"))
    }

    fun manageFavouritesBtn() {
        EventTrack.spmClick(EventReportItem("FAV_IS_FULL_POPUP", "TNGAPP.DUITNOW.FAV_IS_FULL_POPUP.ManageFavouritesBtn"))
    }

    fun addToFavouriteBtnClick() {
        EventTrack.spmClick(EventReportItem("TRANSFER_SUCCESS_PAGE", "TNGAPP.DUITNOW.TRANSFER_SUCCESS_PAGE.AddToFavouriteBtn"))
    }

    fun shareReceiptBtnClick() {
        EventTrack.spmClick(EventReportItem("TRANSFER_SUCCESS_PAGE", "TNGAPP.DUITNOW.TRANSFER_SUCCESS_PAGE.shareReceiptBtn"))
    }

    companion object {
        private const val PAGE = "TNGAPP.DUITNOW.SUCCESS"
        const val DONE_BTN = "$PAGE.DoneBtn"
    }
}
