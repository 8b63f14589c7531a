package my.com.dorrevia.funding.transfers.p2p.result

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.funding.transfers.pages.transfer.tracker.P2P_TRANSFER_FAIL_CANCEL_BTN
import my.com.dorrevia.funding.transfers.pages.transfer.tracker.P2P_TRANSFER_FAIL_PAGE
import my.com.dorrevia.funding.transfers.pages.transfer.tracker.P2P_TRANSFER_FAIL_TRY_AGAIN_BTN

/**
 * SPM events of the P2P transfer failure page (TransferFailActivity), in the form of the success
 * page's tracker (TransferSuccessTracker) and under the failure page ids TransferRJTracker uses:
 * page start and exposure on resume, page end on destroy; the left button (leave for home) is the
 * cancel click, the right button (back to the transfer) the try-again click.
 */
object TransferFailTracker {

    @JvmStatic
    fun onPageResumed(page: Any) {
        EventTrack.pageOnStart(page, P2P_TRANSFER_FAIL_PAGE)
    }

    @JvmStatic
    fun afterPageResumed(page: Any) {
        EventTrack.spmExpose(page, P2P_TRANSFER_FAIL_PAGE)
    }

    @JvmStatic
    fun onLeftButtonClicked(page: Any) {
        EventTrack.spmClick(page, P2P_TRANSFER_FAIL_CANCEL_BTN)
    }

    @JvmStatic
    fun onRightButtonClicked(page: Any) {
        EventTrack.spmClick(page, P2P_TRANSFER_FAIL_TRY_AGAIN_BTN)
    }

    @JvmStatic
    fun onPageDestroyed(page: Any) {
        EventTrack.pageOnEnd(page, P2P_TRANSFER_FAIL_PAGE)
        EventTrack.pageOnDestroy(page)
    }
}
