/*
 * Base tracker for the admin fee option page under the fixed page id
 * TNGAPP.RELOAD.TNT_AdminFee_Option. Back clicks and page start are reported here, and subclasses
 * decide how a free option selection and a continue click are reported.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.tracker

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker
import my.com.dorrevia.funding.reload.ReloadCleverTapTracker

abstract class AbsReloadAdminFeeTracker(
        page: Any
) : AdvPageTracker(page, null, "TNGAPP.RELOAD.TNT_AdminFee_Option") {

    fun onBackClick() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.RELOAD.TNT_AdminFee_Option.BackBtn"))
        ReloadCleverTapTracker.adminFeeBackClick()
    }

    abstract fun onFreeOptionSelected()

    /**
     * chargeAdminFee tells the subclass whether the user continued with the fee option.
     */
    abstract fun onContinueClick(chargeAdminFee: Boolean)

    override fun onPageStart() {
        ReloadCleverTapTracker.tntAdminFeeOption()
    }

}
