/*
 * Carries an optional InitVerifyFailureState and a status string, and wraps an optional cause as a
 * RuntimeException.
 */
package my.com.dorrevia.user.viewmodel

class InitVerifyException(
    val state: InitVerifyFailureState?,
    val status: String,
    e: Throwable? = null
) : RuntimeException(e)
