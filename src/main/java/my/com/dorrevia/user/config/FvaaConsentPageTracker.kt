/*
 * Tracks a face verification consent screen in the account amendment flow. The screen's start and
 * its two buttons each report to CleverTap, and the buttons also send SPM clicks wrapped in
 * EventReportItem. Both clicks use appModule "accountAmendment" and popUpView
 * "faceVerificationConsentView", and differ only in clickName.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * Consent Screen Page Tracker
 */
class FvaaConsentPageTracker(page: Any) : AdvPageTracker(page, pageViewSpmId = "TNGAPP.AMENDMENT.faceVerificationConsentScreen.Exposure") {

    /**
     * Overrides the start hook, so the view is reported to CleverTap each time the page starts.
     */
    override fun onPageStart() {
        UserCleverTapTracker.faceVerificationConsentView()
    }

    fun onUseFaceClick() {
        // The SPM id shares the screen prefix used by pageViewSpmId, with the button name in place
        // of Exposure.
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.AMENDMENT.faceVerificationConsentScreen.UseFaceVerificationBtn"))
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = "accountAmendment"
            it["clickType"] = "Button"
            it["clickName"] = "useFaceVerification"
            it["pageType"] = "native"
            it["popUpView"] = "faceVerificationConsentView"
        }
    }

    fun onNoThanksClick() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.AMENDMENT.faceVerificationConsentScreen.NoThankYouBtn"))
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = "accountAmendment"
            it["clickType"] = "Button"
            it["clickName"] = "noThankYou"
            it["pageType"] = "native"
            it["popUpView"] = "faceVerificationConsentView"
        }
    }
}
