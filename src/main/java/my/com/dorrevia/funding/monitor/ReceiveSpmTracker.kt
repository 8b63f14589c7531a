/*
 * Reports analytics events for the receive page. Each instance method sends one click or exposure
 * event tagged with a single id from the companion, and sends nothing when `page` is null. The
 * companion's two static methods report the outcome of a QR code request without any page. Those
 * two events share an event name and server, and differ only in the result value.
 */
package my.com.dorrevia.funding.monitor

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.PageTracker

/**
 * PAGE is passed as both of PageTracker's id arguments after the page object.
 */
class ReceiveSpmTracker(page: Any) : PageTracker(page, PAGE, PAGE) {

    /**
     * The ids are private, so callers can only report them through this class's methods.
     */
    companion object SpmId {
        private const val PAGE = "TNGAPP.TRANSFER.RECEIVE"
        private const val SHARE_CLICK = "TNGAPP.TRANSFER.RECEIVE.ShareNowBtn"
        private const val COPY_CLICK = "TNGAPP.TRANSFER.RECEIVE.CopyAccBtn"
        private const val DOWNLOAD_CLICK = "TNGAPP.TRANSFER.RECEIVE.DownloadBtn"
        private const val TRADER_BANNER_CLICK = "TNGAPP.TRANSFER.RECEIVE.P2PSellerBanner"
        private const val MERCHANT_CLICK = "TNGAPP.TRANSFER.RECEIVE.SignupMerchantBtn"
        private const val DUITNOW_RECEIVE_ENTER_AMOUNT_BTN =
            "TNGAPP.TRANSFER.RECEIVE.EnterAmountBtn"
        private const val EXPAND_VIEW = "TNGAPP.TRANSFER.RECEIVE.AccDetailsDrawer"
        private const val DUITNOW_ACCOUNT_CLICK = "TNGAPP.TRANSFER.RECEIVE.AcctDetailsBtn"
        private const val TNGAPP_BASE_QRCODE_REQUEST = "TNGAPP.Base.QRCode.Request"

        @JvmStatic
        fun requestQrArchResultSuccess() {
            val maps = mutableMapOf(
                "eventName" to "qrcode_request",
                "server" to "apmobileprod",
                "result" to "success"
            )
            EventTrack.behaviour(TNGAPP_BASE_QRCODE_REQUEST, null, maps)
        }

        @JvmStatic
        fun requestQrArchResultFail() {
            val maps = mutableMapOf(
                "eventName" to "qrcode_request",
                "server" to "apmobileprod",
                "result" to "fail"
            )
            EventTrack.behaviour(TNGAPP_BASE_QRCODE_REQUEST, null, maps)
        }
    }

    fun onShareClick() {
        // The let block runs only when page is non-null, so the click is dropped otherwise.
        page?.let { EventTrack.spmClick(EventReportItem(it, SHARE_CLICK)) }
    }

    fun onDownloadClick() {
        // Unlike the other handlers, this calls the spmClick overload that takes the page and id
        // directly instead of an EventReportItem.
        page?.let { EventTrack.spmClick(it, DOWNLOAD_CLICK) }
    }

    fun onCopyClick() {
        page?.let { EventTrack.spmClick(EventReportItem(it, COPY_CLICK)) }
    }

    fun enterSpecialAmount() {
        page?.let { EventTrack.spmClick(EventReportItem(it, DUITNOW_RECEIVE_ENTER_AMOUNT_BTN)) }
    }

    fun onExpandViewExposure() {
        // Sent through spmExpose as an exposure event rather than a click.
        page?.let { EventTrack.spmExpose(EventReportItem(it, EXPAND_VIEW)) }
    }

    fun onTraderBannerClick() {
        page?.let { EventTrack.spmClick(EventReportItem(it, TRADER_BANNER_CLICK)) }
    }

    fun onMerchantClick() {
        page?.let { EventTrack.spmClick(EventReportItem(it, MERCHANT_CLICK)) }
    }

    fun onAccountClick() {
        page?.let { EventTrack.spmClick(EventReportItem(it, DUITNOW_ACCOUNT_CLICK)) }
    }
}
