/*
 * Reports analytics for the passkey-removal failure dialog. Both when the page is created and when
 * its primary button is pressed, it sends one CleverTap event and one SPM event tagged with the
 * page object given to the constructor.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

class PasskeyRemoveFailedTracker(page: Any) : AbsImageTipsDialogTracker(page) {
    override fun onPageCreate() {
        CleverTapTracker.PasskeySettingTracker.removePasskeyFailedExposure()
        // The SPM code ending in Exposure marks this dialog being shown, while the one ending in
        // okBtn marks the primary button press.
        EventTrack.spmExpose(
            EventReportItem(page, "TNGAPP.PASSKEY.UNABLE_REMOVE_PASSKEY.Exposure")
        )

    }

    override fun onPrimaryBtnClick() {
        CleverTapTracker.PasskeySettingTracker.removePasskeyFailedClickOk()
        EventTrack.spmClick(
            EventReportItem(page, "TNGAPP.PASSKEY.UNABLE_REMOVE_PASSKEY.okBtn")
        )
    }
}
