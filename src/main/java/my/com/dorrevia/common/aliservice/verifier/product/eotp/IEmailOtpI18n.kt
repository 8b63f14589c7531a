/*
 * Declares the localized strings an email OTP page needs, covering its title, resend countdown,
 * expiry, invalid-entry, remaining-attempt and success texts.
 */
package my.com.dorrevia.common.aliservice.verifier.product.eotp

internal interface IEmailOtpI18n {
    val title: String
    val desc: String
    val header: String
    val chatbotText: String
    val otpResendReminder: String
    val otpResendCtaText: String
    val otpResendCountdownText: String
    val otpExpiredText: String
    val invalidOtpText: String
    val remainingAttemptText: String
    val verifiedText: String
    val maxRetryReachedText: String
    val otpSentText: String
}
