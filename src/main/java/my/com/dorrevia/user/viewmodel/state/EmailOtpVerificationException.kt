/*
 * A runtime exception for email code verification, carrying an optional reason, a status and a
 * cause.
 */
package my.com.dorrevia.user.viewmodel.state

class EmailOtpVerificationException(val state: EmailOtpVerificationFailureState?, val status: String, cause: Throwable? = null) : RuntimeException(cause)
