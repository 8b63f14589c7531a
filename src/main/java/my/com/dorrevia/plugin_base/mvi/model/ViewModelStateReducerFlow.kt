/*
 * Gives ViewModels factory functions that build reducer flows tied to viewModelScope, so their
 * coroutines end when the ViewModel is cleared. It also adds a helper that replaces a value only
 * when a condition holds.
 */
package my.com.dorrevia.plugin_base.mvi.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Unlike StateReducerFlow below, channelBufferSize defaults to Int.MAX_VALUE and dispatcher to
 * Dispatchers.Default. Every argument goes to ReducerFlowImpl together with viewModelScope.
 */
fun <UI_STATE : UiState, UI_EVENT : UiEvent, SHARE_FLOW_EVENT : UiEvent> ViewModel.ReducerFlow(
    initialState: UI_STATE,
    reduceState: (UI_STATE, UI_EVENT) -> UI_STATE,
    oneTimeEventReplayValue: Int = 0,
    channelBufferSize: Int = Int.MAX_VALUE,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    recordEvent: Boolean = false
): IReducerFlow<UI_STATE, UI_EVENT, SHARE_FLOW_EVENT> {
    return ReducerFlowImpl<UI_STATE, UI_EVENT, SHARE_FLOW_EVENT>(
        initialState = initialState,
        reduceState = reduceState,
        oneTimeEventReplayValue = oneTimeEventReplayValue,
        scope = viewModelScope,
        dispatcher = dispatcher,
        channelBufferSize = channelBufferSize,
        recordEvent = recordEvent
    )
}


fun <UI_STATE : UiState, UI_EVENT : UiEvent> ViewModel.StateReducerFlow(
    initialState: UI_STATE,
    reduceState: (UI_STATE, UI_EVENT) -> UI_STATE,
    channelBufferSize: Int = 0,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
): StateReducerFlow<UI_STATE, UI_EVENT> {
    return StateReducerFlowImpl<UI_STATE, UI_EVENT>(
        initialState = initialState,
        reduceState = reduceState,
        scope = viewModelScope,
        dispatcher = dispatcher,
        channelBufferSize = channelBufferSize
    )
}


/**
 * For example, 5.updateStateIf({ it > 3 }, { it * 2 }) gives 10, while 2.updateStateIf with the
 * same blocks and no elseBlock returns 2 unchanged.
 */
inline fun <T> T.updateStateIf(
    predicate: (T) -> Boolean,
    updateStateBlock: (T) -> T,
    noinline elseBlock: ((T) -> T)? = null
): T {

    return if (predicate(this)) {
        updateStateBlock(this)

    } else {
        // If T is nullable and elseBlock returns null, the receiver itself is returned.
        elseBlock?.invoke(this) ?: this
    }
}
