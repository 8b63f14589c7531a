/*
 * Tracks the account status failure screen. The exposure is configured through the parent with the
 * status code and its fail reason. Page start pushes a CleverTap view carrying the fail reason.
 * The help and close buttons each send an SPM click followed by a CleverTap click.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

class UnableRecoverPageTracker(
    page: Any,
    private val statusCode: String,
    private val failReason: String = getFailReason(statusCode)
) : AbsImageTipsDialogTracker(
    page,
    exposureSpmId = "TNGAPP.AMENDMENT.AccStatusFailScrn.Exposure",
    params = mutableMapOf(
        "failReason" to failReason, "statusCode" to statusCode
    )
) {

    /**
     * Overrides start handling without calling super, so only the CleverTap view is sent here.
     */
    override fun onPageStart() {
        UserCleverTapTracker.accountStatusFailView(failReason)
    }

    override fun onPrimaryBtnClick() {
        EventTrack.spmClick(
            EventReportItem(
                page = page, spmId = "TNGAPP.AMENDMENT.AccStatusFailScrn.HelpBtn"
            )
        )
        // Help and close send the same CleverTap fields and differ only in clickName.
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = "accountAmendment"
            it["clickType"] = "Button"
            it["clickName"] = "getHelp"
            it["pageType"] = "native"
            it["pageView"] = "accountStatusFailView"
        }
    }

    override fun onSecondaryBtnClick() {
        EventTrack.spmClick(
            EventReportItem(
                page = page, spmId = "TNGAPP.AMENDMENT.AccStatusFailScrn.CloseBtn"
            )
        )
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = "accountAmendment"
            it["clickType"] = "Button"
            it["clickName"] = "close"
            it["pageType"] = "native"
            it["pageView"] = "accountStatusFailView"
        }
    }
}
