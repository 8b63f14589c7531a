/*
 * Closed set of network error events: Finish carries no data, while ShowError carries an error
 * code plus dialog flags and optional button callbacks.
 */
package my.com.dorrevia.plugin_base.mvi.model

sealed class MviErrorEvent : NetworkErrorEvent {

    object Finish : MviErrorEvent()

    data class ShowError(
        val handleAsOtherErrorUseCase: Boolean = false,
        val showDialogWarning: Boolean = false,
        val errorCode: String,
        val positiveButtonAction: (() -> Unit)? = null,
        val negativeButtonAction: (() -> Unit)? = null
    ) : MviErrorEvent()
}
