/*
 * Reports the too-many-failed-attempts dialog: creation sends an SPM exposure under
 * FAIL_DEVICE_BIO_ATTEMPTS and the CleverTap expose event, and the primary button sends an SPM
 * okBtn click followed by the CleverTap primary click. No secondary-button handler is defined in
 * this class.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

class DeviceBiometricTooManyAttemptTracker(page: Any) : AbsImageTipsDialogTracker(page) {
    override fun onPageCreate() {
        EventTrack.spmExpose(EventReportItem(page, "TNGAPP.DEVICEBIO.FAIL_DEVICE_BIO_ATTEMPTS.Exposure"))
        CleverTapTracker.onDeviceBioTooManyAttemptDialogExpose()
    }

    override fun onPrimaryBtnClick() {
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGAPP.DEVICEBIO.FAIL_DEVICE_BIO_ATTEMPTS.okBtn"
            )
        )
        CleverTapTracker.onDeviceBioTooManyAttemptDialogPrimaryClick()
    }
}
