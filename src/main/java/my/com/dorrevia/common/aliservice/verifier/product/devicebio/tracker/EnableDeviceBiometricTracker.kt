/*
 * Reports the enable-device-biometric prompt for exposure, primary and secondary clicks, choosing
 * SPM ids by isDialog: true uses the ENABLE_DEVICE_BIO_HOME prefix and false uses
 * ENABLE_DEVICE_BIO_SETTINGS. Each handler sends the SPM event before the CleverTap call, and
 * isDialog is passed on to CleverTap as well.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

/**
 * isDialog is fixed at construction, so one instance reports every event under a single prefix.
 */
class EnableDeviceBiometricTracker(private val isDialog: Boolean, page: Any) :
    AbsImageTipsDialogTracker(page) {
    override fun onPageCreate() {
        EventTrack.spmExpose(
            EventReportItem(
                page,
                if (isDialog) "TNGAPP.DEVICEBIO.ENABLE_DEVICE_BIO_HOME.Exposure" else "TNGAPP.DEVICEBIO.ENABLE_DEVICE_BIO_SETTINGS.Exposure"
            )
        )
        CleverTapTracker.onDeviceBioEnableDialogExpose(isDialog)
    }

    override fun onPrimaryBtnClick() {
        EventTrack.spmClick(
            EventReportItem(
                page,
                if (isDialog) "TNGAPP.DEVICEBIO.ENABLE_DEVICE_BIO_HOME.enableBtn" else "TNGAPP.DEVICEBIO.ENABLE_DEVICE_BIO_SETTINGS.enableBtn"
            )
        )
        CleverTapTracker.onDeviceBioEnableDialogPrimaryClick(isDialog)
    }

    /**
     * Example: with isDialog false, a later tap sends
     * TNGAPP.DEVICEBIO.ENABLE_DEVICE_BIO_SETTINGS.laterBtn.
     */
    override fun onSecondaryBtnClick() {
        EventTrack.spmClick(
            EventReportItem(
                page,
                if (isDialog) "TNGAPP.DEVICEBIO.ENABLE_DEVICE_BIO_HOME.laterBtn" else "TNGAPP.DEVICEBIO.ENABLE_DEVICE_BIO_SETTINGS.laterBtn"
            )
        )
        CleverTapTracker.onDeviceBioEnableDialogSecondaryClick(isDialog)
    }
}
