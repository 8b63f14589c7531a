package qrcode

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

/**
 * Reports each time the pay page's payment code view draws a new QR code.
 */
object QrCodeShowTracker {

    private const val PAGE = "HomeConsolidatedPay"
    private const val SHOW_SPM = "TNGAPP.PAYMENT.showCode.qrCode"

    fun trackShow() {
        EventTrack.spmExpose(PAGE, SHOW_SPM)
    }
}
