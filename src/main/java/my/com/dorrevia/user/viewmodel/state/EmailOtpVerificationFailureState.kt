/*
 * Five reasons why verifying an email one-time code can fail.
 */
package my.com.dorrevia.user.viewmodel.state

enum class EmailOtpVerificationFailureState {
    OTP_UNMATCHED,
    TOO_MANY_ATTEMPTS,
    EXPIRED,
    EMAIL_INVALID,
    EMAIL_TAKEN
}
