package my.com.dorrevia.funding.transfers.p2p.result

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

/**
 * SPM events of the P2P transfer success page (TransferSuccessActivity), in the form of the
 * DuitNow success page's tracker: page start/end and exposure under PAGE, the favourite and
 * share-receipt clicks under the shared TRANSFER_SUCCESS_PAGE ids.
 */
object TransferSuccessTracker {
    private const val PAGE = "TNGAPP.P2P.SUCCESS"
    private const val DONE_BTN = "$PAGE.DoneBtn"

    @JvmStatic
    fun trackAddFavouriteClick() {
        EventTrack.spmClick(EventReportItem("TRANSFER_SUCCESS_PAGE", "TNGAPP.P2P.TRANSFER_SUCCESS_PAGE.AddToFavouriteBtn"))
    }

    @JvmStatic
    fun trackShareReceiptClick() {
        EventTrack.spmClick(EventReportItem("TRANSFER_SUCCESS_PAGE", "TNGAPP.P2P.TRANSFER_SUCCESS_PAGE.shareReceiptBtn"))
    }

    @JvmStatic
    fun trackDoneClick(page: Any) {
        EventTrack.spmClick(EventReportItem(page, DONE_BTN))
    }

    @JvmStatic
    fun trackPageResume(page: Any) {
        EventTrack.pageOnStart(page, PAGE)
    }

    @JvmStatic
    fun trackPageExposure(page: Any) {
        EventTrack.spmExpose(EventReportItem(page, PAGE))
    }

    @JvmStatic
    fun trackPageDestroy(page: Any) {
        EventTrack.pageOnEnd(page, PAGE)
        EventTrack.pageOnDestroy(page)
    }
}
