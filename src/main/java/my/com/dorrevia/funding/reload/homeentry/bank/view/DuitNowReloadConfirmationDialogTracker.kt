/*
 * Reports analytics for the confirmation dialog. Each of the three hooks sends one EventTrack
 * event built from the page and a fixed code, then makes the matching DuitNowReloadCtTracker call.
 * Page creation is reported as an exposure, while the primary and secondary buttons are reported
 * as clicks.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.funding.reload.homeentry.bank.tracker.DuitNowReloadCtTracker

@StabilityInferred(parameters = 0)
class DuitNowReloadConfirmationDialogTracker(page: Any) : AbsImageTipsDialogTracker(page) {

    /**
     * The page in each report is whatever the constructor received;
     * DuitNowReloadConfirmationDialog passes itself.
     */
    override fun onPageCreate() {
        EventTrack.spmExpose(
            EventReportItem(
                page, "TNGAPP.FUNDING.MAIN_DUITNOWT_REDIRECT_POPUP"
            )
        )
        DuitNowReloadCtTracker.onDuitNowReloadConfirmationView()
    }

    override fun onPrimaryBtnClick() {
        EventTrack.spmClick(
            EventReportItem(
                page, "TNGAPP.FUNDING.MAIN_DUITNOWT.RedirectEntryPoint"
            )
        )
        DuitNowReloadCtTracker.onDuitNowConfirmationPositiveClicked()
    }

    override fun onSecondaryBtnClick() {
        EventTrack.spmClick(
            EventReportItem(
                page, "TNGAPP.FUNDING.MAIN_DUITNOWT.RemainOnPage"
            )
        )
        DuitNowReloadCtTracker.onDuitNowConfirmationNegativeClicked()
    }
}
