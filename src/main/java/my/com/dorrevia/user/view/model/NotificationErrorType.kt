/*
 * Holds an optional error type label and an optional throwable, both defaulting to null.
 */
package my.com.dorrevia.user.view.model

data class NotificationErrorType(val errorType: String? = null, val throwable: Throwable? = null)
