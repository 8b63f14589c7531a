/*
 * Reports analytics for a recovery-success screen: the base dialog tracker gets the page and a
 * fixed exposure code, page start logs a view with the ID type, and the primary button sends a
 * click to both EventTrack and UserCleverTapTracker.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

class RecoverSuccessPageTracker(
    val idType: String,
    page: Any
) : AbsImageTipsDialogTracker(
    page, null,
    "TNGAPP.AMENDMENT.RecoverySuccessScrn.Exposure"
) {

    override fun onPageStart() {
        UserCleverTapTracker.recoverSuccessView(idType)
    }

    override fun onPrimaryBtnClick() {
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGAPP.AMENDMENT.RecoverySuccessScrn.LogInBtn"
            )
        )
        // The block fills the click-event map it receives as its receiver; idType comes from the
        // constructor, so the view and this click carry the same ID type.
        UserCleverTapTracker.clickEvent { val data = this
            data["appModule"] = "accountAmendment"
            data["clickType"] = "Button"
            data["clickName"] = "proceedLogin"
            data["pageType"] = "native"
            data["popUpView"] = "recoverSuccessView"
            data["idType"] = idType
        }
    }

}
