/*
 * DuitNow version of the admin fee tracker. Selecting the free option reports the DuitNow transfer
 * button, and continue reports whether the fee is charged along with the SPM click.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.tracker

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.funding.reload.ReloadCleverTapTracker

class ReloadAdminFeeDuitnowFragmentTracker(
        page: Any
) : AbsReloadAdminFeeTracker(page) {

    override fun onFreeOptionSelected() {
        // Here CleverTap is called before SPM, while onContinueClick reports SPM first.
        ReloadCleverTapTracker.adminFeeDuitnowClick()
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.RELOAD.TNT_AdminFee_Option.DuitNowTransferBtn"))
    }

    override fun onContinueClick(chargeAdminFee: Boolean) {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.RELOAD.TNT_AdminFee_Option.ContinueBtn"))
        ReloadCleverTapTracker.adminFeeViaDuitnowContinueClick(chargeAdminFee)
    }
}
