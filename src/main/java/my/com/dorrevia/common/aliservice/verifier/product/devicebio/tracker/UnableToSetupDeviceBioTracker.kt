/*
 * Sends analytics for a tips dialog's lifecycle hooks. When the page is created and when either of
 * its two buttons is clicked, it posts one SPM event (an exposure or a click) built from the page
 * and a fixed key, then fires the matching CleverTap event.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

class UnableToSetupDeviceBioTracker(page: Any) :
    AbsImageTipsDialogTracker(page) {

    override fun onPageCreate() {
        EventTrack.spmExpose(
            EventReportItem(
                page,
                "TNGAPP.DEVICEBIO.UNABLE_SETUP_DEVICE_BIO.Exposure"
            )
        )
        CleverTapTracker.onUnableToSetupDeviceBioDialogExpose()
    }

    /**
     * The primary button is tagged as the try-again action, and the secondary button at
     * onSecondaryBtnClick is tagged as the later action.
     */
    override fun onPrimaryBtnClick() {
        EventTrack.spmClick(
            EventReportItem(
                page, "TNGAPP.DEVICEBIO.UNABLE_SETUP_DEVICE_BIO.tryAgainBtn"
            )
        )
        CleverTapTracker.onUnableToSetupDeviceBioPrimaryClick()
    }

    override fun onSecondaryBtnClick() {
        EventTrack.spmClick(
            EventReportItem(
                page, "TNGAPP.DEVICEBIO.UNABLE_SETUP_DEVICE_BIO.laterBtn"
            )
        )
        CleverTapTracker.onUnableToSetupDeviceBioSecondaryClick()
    }
}
