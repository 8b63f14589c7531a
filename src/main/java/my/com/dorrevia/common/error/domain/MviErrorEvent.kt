/*
 * MVI error events usable as NetworkErrorEvent: a bare Finish signal or a ShowError payload.
 */
package my.com.dorrevia.common.error.domain

import my.com.dorrevia.common.mvi.NetworkErrorEvent

sealed class MviErrorEvent : NetworkErrorEvent {

    object Finish : MviErrorEvent()
    /**
     * Only errorCode is required; flags default to false, callbacks to null.
     */
    data class ShowError(
        val isShow: Boolean = false,
        val isFullScreen: Boolean = false,
        val errorCode: String,
        val positiveEvent: (() -> Unit)? = null,
        val negativeEvent: (() -> Unit)? = null
    ) : MviErrorEvent()
}
