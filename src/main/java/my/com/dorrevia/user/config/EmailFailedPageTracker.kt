/*
 * Tracks the account recovery email failure dialog with exposure id
 * TNGAPP.ERROR_ACCOUNT_RECOVERY.EMAIL_VERIFIED_ANOTHER_ACCOUNT_FAIL, reporting its exposure and
 * close button to both EventTrack and CleverTap.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

/**
 * statusCode goes to the base tracker as the failReason param and again into the CleverTap view
 * event.
 */
class EmailFailedPageTracker(
    page: Any,
    private val statusCode: String
) : AbsImageTipsDialogTracker(
    page = page,
    exposureSpmId = "TNGAPP.ERROR_ACCOUNT_RECOVERY.EMAIL_VERIFIED_ANOTHER_ACCOUNT_FAIL",
    params = mutableMapOf("failReason" to statusCode)
) {

    private val pageView = "invalidEmailFail"

    override fun onPageStart() {
        EventTrack.spmExpose(page, exposureSpmId.toString())
        UserCleverTapTracker.accountRecoveryEmailFailView(statusCode)
    }

    /**
     * Reports the primary button as close: an SPM click tagged with the exposure id and ErrorType
     * platform, then a CleverTap button click on pageView invalidEmailFail.
     */
    override fun onPrimaryBtnClick() {
        EventTrack.spmClick(page, "${exposureSpmId}.closeBtn") {
            it.put("ExposureEvent", exposureSpmId.toString())
            it.put("ErrorType", "platform")
        }
        UserCleverTapTracker.clickEvent { val it = this
            it.put("appModule", "accountRecovery")
            it.put("clickType", "button")
            it.put("clickName", "close")
            it.put("pageType", "native")
            it.put("pageView", pageView)
        }
    }
}
