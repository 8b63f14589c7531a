/*
 * Tracks the account recovery email OTP screen for the shared email OTP verifier. Each OTP outcome
 * becomes an SPM exposure under TNGAPP.AMENDMENT.accRecoveryEmailOtpScrn plus a matching CleverTap
 * event.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.verifier.product.eotp.IEmailOtpVerificationPageTracker
import my.com.dorrevia.common.view.AdvPageTracker

class EmailOtpVerificationPageTracker(page: Any) : AdvPageTracker(page = page, exposureSpmId = "TNGAPP.AMENDMENT.accRecoveryEmailOtpScrn"), IEmailOtpVerificationPageTracker {

    /**
     * Sends only the CleverTap view event; no SPM exposure is reported from this method.
     */
    override fun onPageStart() {
        UserCleverTapTracker.emailOtpVerificationPageView()
    }

    /**
     * The three failure callbacks differ only in the exposure suffix (Incorrect, Expired or
     * IncorrectMax) and in the CleverTap event they send.
     */
    override fun onInvalidOtpEntered() {
        EventTrack.spmExpose(page,"TNGAPP.AMENDMENT.accRecoveryEmailOtpScrn.Incorrect")
        UserCleverTapTracker.onInvalidOtpEvent()
    }

    override fun onOtpExpired() {
        EventTrack.spmExpose(page,"TNGAPP.AMENDMENT.accRecoveryEmailOtpScrn.Expired")
        UserCleverTapTracker.onOtpExpired()
    }

    override fun onOtpMaxRetryReached() {
        EventTrack.spmExpose(page,"TNGAPP.AMENDMENT.accRecoveryEmailOtpScrn.IncorrectMax")
        UserCleverTapTracker.onOtpMaxRetryReached()
    }

    /**
     * Reported as an exposure with the Resend suffix rather than as a click, and with no CleverTap
     * event.
     */
    fun onResendBtnClicked(){
        EventTrack.spmExpose(page,"TNGAPP.AMENDMENT.accRecoveryEmailOtpScrn.Resend")
    }
}
