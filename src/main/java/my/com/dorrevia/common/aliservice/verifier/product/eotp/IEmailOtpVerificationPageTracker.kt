/*
 * Callbacks that report OTP expiry, an invalid entry and reaching the retry limit.
 */
package my.com.dorrevia.common.aliservice.verifier.product.eotp

interface IEmailOtpVerificationPageTracker {
    fun onOtpExpired()
    fun onInvalidOtpEntered()
    fun onOtpMaxRetryReached()
}
