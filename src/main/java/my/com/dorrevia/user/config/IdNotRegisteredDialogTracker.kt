/*
 * Tracks a dialog shown when an ID is not registered, built on AbsImageTipsDialogTracker's start,
 * primary and secondary hooks. Each button sends an SPM click and a CleverTap click event. The
 * events share clickType "amendmentFlow" and popUpView "idNotRegisteredView".
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

/**
 * id 弹框page&button tracking
 */
class IdNotRegisteredDialogTracker(page: Any) : AbsImageTipsDialogTracker(page, pageViewSpmId = "TNGAPP.AMENDMENT.IdNotUsedPopUp.Exposure") {

    override fun onPageStart() {
        UserCleverTapTracker.recoverAccountPopUp()
    }

    /**
     * The primary button is reported as sign up, both in the SPM id and in clickName.
     */
    override fun onPrimaryBtnClick() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.AMENDMENT.IdNotUsedPopUp.SignUpBtn"))
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = "accountAmendment"
            it["clickType"] = "amendmentFlow"
            it["clickName"] = "signUp"
            it["pageType"] = "native"
            it["popUpView"] = "idNotRegisteredView"
        }
    }

    /**
     * The secondary button is reported as close. Its attributes match the primary click except for
     * clickName and the SPM id.
     */
    override fun onSecondaryBtnClick() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.AMENDMENT.IdNotUsedPopUp.CloseBtn"))
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = "accountAmendment"
            it["clickType"] = "amendmentFlow"
            it["clickName"] = "close"
            it["pageType"] = "native"
            it["popUpView"] = "idNotRegisteredView"
        }
    }
}
