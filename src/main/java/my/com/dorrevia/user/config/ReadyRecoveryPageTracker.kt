/*
 * Tracks the account-recovery consent screen: the ConsentScrn exposure ID goes to AdvPageTracker,
 * onPageStart is overridden without calling super and sends only the CleverTap recoverConsentView,
 * and each button sends an SPM click followed by a CleverTap click event. idType, fixed at
 * construction, is attached to both click payloads.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class ReadyRecoveryPageTracker(val idType: String, page: Any) : AdvPageTracker(page,
    exposureSpmId = "TNGAPP.AMENDMENT.ConsentScrn.Exposure") {

    fun onCancelBtnClick() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.AMENDMENT.ConsentScrn.CancelBtn"))
        // The clickEvent lambda fills its receiver map; the two buttons' payloads differ only in
        // clickName, Cancel here and recoverNow below.
        UserCleverTapTracker.clickEvent { val push = this
            push["appModule"] = "accountAmendment"
            push["clickType"] = "Button"
            push["clickName"] = "Cancel"
            push["pageType"] = "native"
            push["pageView"] = "recoverConsentView"
            push["idType"] = idType
        }
    }

    override fun onPageStart() {
        UserCleverTapTracker.recoverConsentView()
    }

    fun onRecoverNowBtnClick() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.AMENDMENT.ConsentScrn.RecoverBtn"))
        UserCleverTapTracker.clickEvent { val push = this
            push["appModule"] = "accountAmendment"
            push["clickType"] = "Button"
            push["clickName"] = "recoverNow"
            push["pageType"] = "native"
            push["pageView"] = "recoverConsentView"
            push["idType"] = idType
        }
    }
}
