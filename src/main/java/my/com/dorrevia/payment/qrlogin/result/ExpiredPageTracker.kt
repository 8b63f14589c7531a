/*
 * Tracks exposure of the expired-QR dialog, handing the base tracker the page and a fixed exposure
 * identifier.
 */
package my.com.dorrevia.payment.qrlogin.result

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

class ExpiredPageTracker(page: Any) :
    AbsImageTipsDialogTracker(page, exposureSpmId = "TNGAPP.SCAN.EXPIREDQRCODE.Exposure") {
    /**
     * Page start also sends a CleverTap exposure event for the expired QR code.
     */
    override fun onPageStart() {
        CleverTapTracker.exposureExpiredQr()
    }

    override fun onPrimaryBtnClick() {
        // empty
    }
}
