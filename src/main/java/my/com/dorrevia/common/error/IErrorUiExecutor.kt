/*
 * Contract for showing an error by code, with optional button callbacks.
 */
package my.com.dorrevia.common.error

interface IErrorUiExecutor {
    fun handleError(isFullScreen: Boolean, errorCode: String, tag: String, positiveEvent: (() -> Unit)? = null, negativeEvent: (() -> Unit)? = null)
}
