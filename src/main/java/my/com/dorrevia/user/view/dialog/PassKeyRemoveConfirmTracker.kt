/*
 * Sends analytics for the passkey removal confirmation dialog. Each hook reports to two channels:
 * a CleverTap event and an spm event built from the page plus a fixed event name. The dialog
 * passes itself as the page.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

class PassKeyRemoveConfirmTracker(page: Any) : AbsImageTipsDialogTracker(page) {

    /**
     * Counts one exposure when the dialog page is created.
     */
    override fun onPageCreate() {
        CleverTapTracker.PasskeySettingTracker.removePasskeyConfirmExposure()
        EventTrack.spmExpose(EventReportItem(page,"TNGAPP.PASSKEY.REMOVE_PASSKEY.Exposure"))
    }

    /**
     * The primary button is cancel, so this logs a cancel click.
     */
    override fun onPrimaryBtnClick() {
        CleverTapTracker.PasskeySettingTracker.removePasskeyConfirmClickCancel()
        EventTrack.spmClick(EventReportItem(page,"TNGAPP.PASSKEY.CANCEL_REMOVE_PASSKEY.cancelBtn"))
    }

    /**
     * The secondary button is the removal action, so this logs the remove click.
     */
    override fun onSecondaryBtnClick() {
        CleverTapTracker.PasskeySettingTracker.removePasskeyConfirmClickRemovePasskey()
        EventTrack.spmClick(EventReportItem(page,"TNGAPP.PASSKEY.REMOVE_PASSKEY.removePasskeyBtn"))
    }
}
