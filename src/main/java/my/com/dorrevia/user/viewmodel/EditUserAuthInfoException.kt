/*
 * Carries an optional failure state and a status string, and wraps an optional cause.
 */
package my.com.dorrevia.user.viewmodel

class EditUserAuthInfoException(
    val state: EditUserAuthInfoFailureState?,
    val status: String,
    e: Throwable? = null
) : RuntimeException(e)
