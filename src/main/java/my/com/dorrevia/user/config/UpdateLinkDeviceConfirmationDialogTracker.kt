/*
 * Reports the link-device confirmation dialog's exposure and its two button clicks. Each hook
 * sends an SPM event through EventTrack, tagged with the page held by the base tracker, and then
 * the matching CleverTap SecureTap event.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

class UpdateLinkDeviceConfirmationDialogTracker(page: Any) : AbsImageTipsDialogTracker(page) {
    override fun onPageCreate() {
        EventTrack.spmExpose(
            EventReportItem(
                page, "TNGAPP.LINKDEVICE.CONFIRMATION.Exposure"
            )
        )
        CleverTapTracker.SecureTap.deviceLinkConfirmationView()
    }

    /**
     * The primary button is the link-now action; its SPM id ends in linkBtn.
     */
    override fun onPrimaryBtnClick() {
        EventTrack.spmClick(
            EventReportItem(
                page, "TNGAPP.LINKDEVICE.CONFIRMATION.linkBtn"
            )
        )
        CleverTapTracker.SecureTap.deviceLinkConfirmationLinkNowClick()
    }

    /**
     * The secondary button is the maybe-later action; its SPM id ends in laterBtn.
     */
    override fun onSecondaryBtnClick() {
        EventTrack.spmClick(
            EventReportItem(
                page, "TNGAPP.LINKDEVICE.CONFIRMATION.laterBtn"
            )
        )
        CleverTapTracker.SecureTap.deviceLinkConfirmationMaybeLaterClick()
    }
}
