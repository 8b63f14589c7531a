/*
 * Reports the unable-to-authenticate dialog, picking SPM ids by isDialog: true selects the
 * UNABLE_AUTH_APP_LAUNCH prefix and false selects UNABLE_AUTH_OPT_IN. Exposure and retry clicks
 * are reported in both modes, each as an SPM event followed by a CleverTap call carrying isDialog.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

class UnableToAuthenticateTracker(private val isDialog: Boolean, page: Any) :
    AbsImageTipsDialogTracker(page) {
    override fun onPageCreate() {
        EventTrack.spmExpose(
            EventReportItem(
                page,
                if (isDialog) "TNGAPP.DEVICEBIO.UNABLE_AUTH_APP_LAUNCH.Exposure" else "TNGAPP.DEVICEBIO.UNABLE_AUTH_OPT_IN.Exposure"
            )
        )
        CleverTapTracker.onUnableToAuthenticateDialogExpose(isDialog)
    }

    override fun onPrimaryBtnClick() {
        // Example: with isDialog false, a retry tap sends
        // TNGAPP.DEVICEBIO.UNABLE_AUTH_OPT_IN.retryBtn.
        EventTrack.spmClick(
            EventReportItem(
                page,
                if (isDialog) "TNGAPP.DEVICEBIO.UNABLE_AUTH_APP_LAUNCH.retryBtn" else "TNGAPP.DEVICEBIO.UNABLE_AUTH_OPT_IN.retryBtn"
            )
        )
        CleverTapTracker.onUnableToAuthenticateDialogPrimaryClick(isDialog)
    }

    override fun onSecondaryBtnClick() {
        // When isDialog is false, a secondary click sends nothing to either tracker, so the
        // CleverTap call inside this branch always receives true.
        if (isDialog) {
            // The id here uses the UNABLE_AUTH_APP_LAUNCH prefix, as this branch runs only
            // when isDialog is true.
            EventTrack.spmClick(
                EventReportItem(
                    page,
                    "TNGAPP.DEVICEBIO.UNABLE_AUTH_APP_LAUNCH.closeBtn"
                )
            )
            CleverTapTracker.onUnableToAuthenticateDialogSecondaryClick(isDialog)
        }
    }
}
