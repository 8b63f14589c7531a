/*
 * Tracks the amendment face-scan failure dialog: onPageStart, overridden without super, sends only
 * the CleverTap amendmentScanFailView, and the primary (help) and secondary (close) buttons each
 * send an SPM click followed by a CleverTap click event.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

/**
 * The exposure ID is handed to AbsImageTipsDialogTracker; this class sends no SPM exposure of its
 * own.
 */
class RecoverFaceFailedPageTracker(page: Any) : AbsImageTipsDialogTracker(
    page, exposureSpmId = "TNGAPP.AMENDMENT.ScanFailScrn.Exposure"
) {

    override fun onPageStart() {
        UserCleverTapTracker.amendmentScanFailView()
    }

    override fun onPrimaryBtnClick() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.AMENDMENT.ScanFailScrn.HelpBtn"))
        // Both click payloads match except clickName, getHelp here and close below.
        UserCleverTapTracker.clickEvent { val push = this
            push["appModule"] = "accountAmendment"
            push["clickType"] = "Button"
            push["clickName"] = "getHelp"
            push["pageType"] = "native"
            push["pageView"] = "amendmentScanFailView"
        }
    }

    override fun onSecondaryBtnClick() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.AMENDMENT.ScanFailScrn.CloseBtn"))
        UserCleverTapTracker.clickEvent { val push = this
            push["appModule"] = "accountAmendment"
            push["clickType"] = "Button"
            push["clickName"] = "close"
            push["pageType"] = "native"
            push["pageView"] = "amendmentScanFailView"
        }
    }
}
