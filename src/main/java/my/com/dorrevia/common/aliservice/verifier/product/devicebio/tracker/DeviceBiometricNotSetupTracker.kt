/*
 * Reports the device-biometric setup dialog's exposure and its two buttons under the
 * SETUP_DEVICE_BIO prefix; each handler builds an SPM event from the page and an id, then makes
 * the matching CleverTap call.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

class DeviceBiometricNotSetupTracker(page: Any) : AbsImageTipsDialogTracker(page) {
    override fun onPageCreate() {
        EventTrack.spmExpose(EventReportItem(page, "TNGAPP.DEVICEBIO.SETUP_DEVICE_BIO.Exposure"))
        CleverTapTracker.onDeviceBioNotSetupDialogExpose()
    }

    /**
     * The primary button is logged with the deviceSettingsBtn id, and only after that does the
     * CleverTap primary-click call run.
     */
    override fun onPrimaryBtnClick() {
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGAPP.DEVICEBIO.SETUP_DEVICE_BIO.deviceSettingsBtn"
            )
        )
        CleverTapTracker.onDeviceBioNotSetupDialogPrimaryClick()
    }

    /**
     * The secondary button is logged as laterBtn and goes to the CleverTap secondary-click event.
     */
    override fun onSecondaryBtnClick() {
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGAPP.DEVICEBIO.SETUP_DEVICE_BIO.laterBtn"
            )
        )
        CleverTapTracker.onDeviceBioNotSetupDialogSecondaryClick()
    }


}
