/*
 * Gives any IErrorHandingCommonState title and message text properties, which both resolve to null
 * through the two lookup functions.
 */
package my.com.dorrevia.library_compose_ui.ui.error

fun getErrorTitle(state: IErrorHandingCommonState): String? = null
fun getErrorMessage(state: IErrorHandingCommonState): String? = null

val IErrorHandingCommonState.errorTitleText: String?
    get() = getErrorTitle(this)

val IErrorHandingCommonState.errorMessageText: String?
    get() = getErrorMessage(this)
