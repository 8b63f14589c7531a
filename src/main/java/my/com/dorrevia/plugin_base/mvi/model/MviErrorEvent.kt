package my.com.dorrevia.plugin_base.mvi.model

sealed class MviErrorEvent : NetworkErrorEvent {

    object Finish : MviErrorEvent()

    /**
     * Callbacks are lambdas, so equality of two ShowError values also compares the lambda
     * instances.
     */
    data class ShowError(
        val isShow: Boolean = false,
        val isFullScreen: Boolean = false,
        val errorCode: String,
        val positiveEvent: (() -> Unit)? = null,
        val negativeEvent: (() -> Unit)? = null
    ) : MviErrorEvent()
}
