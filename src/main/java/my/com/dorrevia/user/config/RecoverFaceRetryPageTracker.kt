/*
 * Tracks the account-recovery verification-failure dialog, deriving every SPM ID from
 * exposureSpmId: onPageStart sends it as an exposure plus a CleverTap retry view, and the
 * try-again and cancel buttons send clicks suffixed .tryAgainBtn or .cancelBtn, tagged with the
 * exposure and a platform error type, then CleverTap click events.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

class RecoverFaceRetryPageTracker(
    page: Any
) : AbsImageTipsDialogTracker(page, exposureSpmId = "TNGAPP.ERROR_ACCOUNT_RECOVERY.VERIFICATION_FAIL") {

    /**
     * Shared by both click payloads.
     */
    private val pageView = "verificationFail"

    override fun onPageStart() {
        EventTrack.spmExpose(page, "$exposureSpmId")
        UserCleverTapTracker.amendmentScanRetryView()
    }

    override fun onPrimaryBtnClick() {
        // E.g. TNGAPP.ERROR_ACCOUNT_RECOVERY.VERIFICATION_FAIL becomes
        // TNGAPP.ERROR_ACCOUNT_RECOVERY.VERIFICATION_FAIL.tryAgainBtn; the lambda fills the extra
        // values.
        EventTrack.spmClick(page, spmId = "$exposureSpmId.tryAgainBtn") {
            it["ExposureEvent"] = "$exposureSpmId"
            it["ErrorType"] = "platform"
        }
        UserCleverTapTracker.clickEvent { val push = this
            push["appModule"] = "accountRecovery"
            push["clickType"] = "button"
            push["clickName"] = "tryAgain"
            push["pageType"] = "native"
            push["pageView"] = pageView
        }
    }

    override fun onSecondaryBtnClick() {
        EventTrack.spmClick(page, spmId = "$exposureSpmId.cancelBtn") {
            it["ExposureEvent"] = "$exposureSpmId"
            it["ErrorType"] = "platform"
        }
        UserCleverTapTracker.clickEvent { val push = this
            push["appModule"] = "accountRecovery"
            push["clickType"] = "button"
            push["clickName"] = "cancel"
            push["pageType"] = "native"
            push["pageView"] = pageView
        }
    }
}
