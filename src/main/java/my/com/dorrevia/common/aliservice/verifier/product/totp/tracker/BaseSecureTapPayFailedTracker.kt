/*
 * Base page tracker for SecureTap payment-failure dialogs. Its link-device and close handlers only
 * write a log line, and subclasses override them with analytics events. secretKeyMissing reports a
 * TOTP mismatch to both EventTrack and CleverTap.
 */
package my.com.dorrevia.common.aliservice.verifier.product.totp.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.AdvPageTracker

open class BaseSecureTapPayFailedTracker(page: Any) : AdvPageTracker(page) {

    open fun linkDeviceClick() {
        LogUtils.i("linkDeviceClick")
    }

    open fun closeClick() {
        LogUtils.i("closeClick")
    }

    /**
     * Not open, so every subclass reports a missing secret key the same way.
     */
    fun secretKeyMissing() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.SECURETAP.TOTP_MISMATCH.Exposure"))
        CleverTapTracker.SecureTap.secretKeyMissing()
    }

}
