/*
 * A runtime exception for email code generation, carrying an optional reason, a status and a
 * cause.
 */
package my.com.dorrevia.user.viewmodel.state

class EmailOtpGenerationException(val state: EmailOtpGenerationFailureState?, val status: String, cause: Throwable? = null) : RuntimeException(cause)
