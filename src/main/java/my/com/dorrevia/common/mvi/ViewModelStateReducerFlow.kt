/*
 * Builds reducer-driven state holders bound to a ViewModel, plus a helper that changes a value
 * only when a condition holds. Both factories pass viewModelScope to their implementations along
 * with the caller's reducer, buffer size and dispatcher.
 */
package my.com.dorrevia.common.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel

/**
 * Adds a third type parameter for one-time events. Defaults are no replay, an unlimited channel
 * buffer, Dispatchers.Default and event recording off.
 */
fun <
        UI_STATE : UiState,
        UI_EVENT : UiEvent,
        SHARE_FLOW_EVENT : UiEvent
        > ViewModel.ReducerFlow(
    initialState: UI_STATE,
    reduceState: (currentState: UI_STATE, event: UI_EVENT) -> UI_STATE,
    oneTimeEventReplayValue: Int = 0,
    channelBufferSize: Int = Channel.UNLIMITED,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    recordEvent: Boolean = false
): IReducerFlow<UI_STATE, UI_EVENT, SHARE_FLOW_EVENT> = ReducerFlowImpl(
    initialState = initialState,
    reduceState = reduceState,
    oneTimeEventReplayValue = oneTimeEventReplayValue,
    scope = viewModelScope,
    dispatcher = dispatcher,
    channelBufferSize = channelBufferSize,
    recordEvent = recordEvent
)

/**
 * State-only variant with different defaults: a rendezvous buffer (capacity zero) and
 * Dispatchers.IO.
 */
fun <
        UI_STATE : UiState,
        UI_EVENT : UiEvent,
        >ViewModel.StateReducerFlow(
    initialState: UI_STATE,
    reduceState: (currentState: UI_STATE, event: UI_EVENT) -> UI_STATE,
    channelBufferSize: Int = Channel.RENDEZVOUS,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
): StateReducerFlow<UI_STATE, UI_EVENT> = StateReducerFlowImpl(
    initialState = initialState,
    reduceState = reduceState,
    scope = viewModelScope,
    dispatcher = dispatcher,
    channelBufferSize = channelBufferSize
)

/**
 * Runs updateStateBlock when predicate holds, otherwise elseBlock if one is given, otherwise
 * returns the receiver unchanged; for example, a false predicate with no elseBlock yields the same
 * instance.
 */
inline fun<T> T.updateStateIf(
    predicate: T.()-> Boolean,
    updateStateBlock: T.()->T,
    noinline elseBlock: (T.()->T)? = null
):T = if (predicate()) updateStateBlock() else if (elseBlock != null) elseBlock(this) else this
