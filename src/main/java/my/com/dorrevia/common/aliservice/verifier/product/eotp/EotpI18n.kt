/*
 * Supplies each email OTP text by translation key, with a bundled string resource as the fallback.
 * Every property is a getter, so each read translates again and follows a language change made
 * while the screen is up.
 */
package my.com.dorrevia.common.aliservice.verifier.product.eotp

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

/**
 * The email OTP screen's texts: the remote copy by key, the bundled string when there is none.
 */
internal class EotpI18n : IEmailOtpI18n {
    /**
     * Each override pairs one remote key with one string resource. Adding a text to the interface
     * needs both here.
     */
    override val title: String get() = translate("uap.eotp.title", R.string.common_email_otp_title)
    override val desc: String get() = translate("uap.eotp.desc", R.string.common_email_otp_desc)
    override val header: String get() = translate("uap.eotp.header", R.string.common_email_otp_header)
    override val chatbotText: String get() = translate("uap.eotp.chatbot", R.string.common_email_otp_chatbot)
    override val otpResendReminder: String get() = translate("uap.eotp.resend.reminder", R.string.common_email_otp_resend_reminder)
    override val otpResendCtaText: String get() = translate("uap.eotp.resend.cta", R.string.common_email_otp_resend_cta)
    override val otpResendCountdownText: String get() = translate("uap.eotp.resend.countdown", R.string.common_email_otp_resend_countdown)
    override val otpExpiredText: String get() = translate("uap.eotp.error.expired", R.string.common_email_otp_expired)
    override val invalidOtpText: String get() = translate("uap.eotp.error.invalid", R.string.common_email_otp_invalid)
    override val remainingAttemptText: String get() = translate("uap.eotp.error.remaining", R.string.common_email_otp_remaining_attempt)
    override val verifiedText: String get() = translate("uap.eotp.verified", R.string.common_email_otp_verified)
    override val maxRetryReachedText: String get() = translate("uap.eotp.error.max_retry", R.string.common_email_otp_max_retry)
    override val otpSentText: String get() = translate("uap.eotp.sent", R.string.common_email_otp_sent)
}
