/*
 * Reports the locked device-biometric dialog to two trackers: on creation it sends an SPM exposure
 * under LOCKED_DEVICE_BIO_AUTH plus the CleverTap expose event, and on the primary button it sends
 * an SPM click with the okBtn id, then the matching CleverTap click.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

class DeviceBiometricLockedTracker(page: Any) : AbsImageTipsDialogTracker(page) {
    override fun onPageCreate() {
        EventTrack.spmExpose(EventReportItem(page, "TNGAPP.DEVICEBIO.LOCKED_DEVICE_BIO_AUTH.Exposure"))
        CleverTapTracker.onDeviceBioLockedDialogExpose()
    }

    override fun onPrimaryBtnClick() {
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGAPP.DEVICEBIO.LOCKED_DEVICE_BIO_AUTH.okBtn"
            )
        )
        CleverTapTracker.onDeviceBioLockedDialogPrimaryClick()
    }
}
