/*
 * Sends analytics for a contact-invite dialog by overriding three callbacks of
 * AbsImageTipsDialogTracker. Page creation reports an exposure, and the primary and secondary
 * buttons report clicks. Each callback sends an spm event through EventTrack first and then the
 * matching CleverTap call.
 */
package my.com.dorrevia.funding.transfers.dialogs.trackers

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

class InviteUserDialogTracker(page: Any) : AbsImageTipsDialogTracker(page) {

    /**
     * The page goes into EventReportItem as it is, with no page?.run guard, and the spm click is
     * sent before CleverTap's invite event.
     */
    override fun onPrimaryBtnClick() {
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGAPP.P2P.TransferMain.p2pShareLink"
            )
        )
        CleverTapTracker.sendInviteButtonClick();
    }

    override fun onSecondaryBtnClick() {
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGAPP.P2P.TransferMain.p2pShareLater"
            )
        )
        CleverTapTracker.maybeLaterButtonClick()
    }

    override fun onPageCreate() {
        EventTrack.spmExpose(
            EventReportItem(
                page,
                "TNGAPP.P2P.TransferMain.ContactUnregistered"
            )
        )
        CleverTapTracker.inviteUserDialogExpose()
    }
}
