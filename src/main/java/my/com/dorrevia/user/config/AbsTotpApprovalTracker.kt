/*
 * Base class for tracking a TOTP approval screen. Subclasses must supply the approve and reject
 * reports. The mismatch and success-ok handlers have defaults that can be overridden; each default
 * reports a SecureTap event to both EventTrack and CleverTap.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

abstract class AbsTotpApprovalTracker(page: Any) : AdvPageTracker(page) {

    abstract fun approveRequest()

    /**
     * The OTP mismatch is reported as an exposure, not a click, against the page given to the
     * constructor.
     */
    open fun otpMismatch() {
        EventTrack.spmExpose(
            EventReportItem(
                page,
                "TNGAPP.SECURETAP.TOTP_MISMATCH.Exposure",
            )
        )
        CleverTapTracker.SecureTap.otpMismatch()
    }

    abstract fun rejectRequest()

    /**
     * Request approval successful modal
     */

    open fun approvalSuccessOkBtn() {
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGAPP.SECURETAP.SECURETAP_SUCCESSFUL.okSuccessfulBtn",
            )
        )
        CleverTapTracker.SecureTap.approvalSuccessOkBtn()
    }
}
