/*
 * Routes UI events for a selection screen through two separate paths. State events go to a
 * reducer-backed StateReducerFlow, and one-time events are emitted on a shared flow from
 * viewModelScope. initScreenState must run before screenState is read or a state event is sent.
 * Otherwise the lateinit property throws UninitializedPropertyAccessException. The reducer
 * receives sendEvent as its callback, so events it raises come back through the same routing.
 */
package my.com.dorrevia.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.mvi.BaseSelectionActivityOneTimeEvent
import my.com.dorrevia.common.mvi.BaseSelectionActivityState
import my.com.dorrevia.common.mvi.BaseSelectionActivityUiEvent
import my.com.dorrevia.common.mvi.StateReducerFlow
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.view.reducer.BaseSelectionActivityReducer

class BaseSelectionViewModel(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Assigned only by initScreenState. Calling it again replaces the flow, and collectors of the
     * old instance no longer see updates.
     */
    lateinit var screenState: StateReducerFlow<BaseSelectionActivityState, BaseSelectionActivityUiEvent>

    /**
     * No replay, so a one-time event is delivered only to collectors present when it is emitted
     * and is not repeated to a collector that subscribes again later.
     */
    private val _oneTimeEvent = MutableSharedFlow<BaseSelectionActivityOneTimeEvent>(replay = 0)
    val oneTimeEvent: SharedFlow<BaseSelectionActivityOneTimeEvent> = _oneTimeEvent.asSharedFlow()

    fun initScreenState(state: BaseSelectionActivityState) {
        // Passing this::sendEvent lets the reducer trigger one-time events as well as further
        // state events.
        val reducer =
            BaseSelectionActivityReducer(viewModelScope, dispatcher, this::sendEvent)
        screenState = StateReducerFlow(this, state, reducer::reduce)
    }

    fun sendEvent(event: UiEvent) {
        // Only the two handled subtypes do anything, and any other UiEvent is silently ignored.
        when (event) {

            is BaseSelectionActivityUiEvent -> screenState.sendEvent(event)
            is BaseSelectionActivityOneTimeEvent -> {

                // Emitting inside a launched coroutine keeps sendEvent non-suspending. Because the
                // flow has no replay or buffer, emit waits for current collectors and drops the
                // event when none exist.
                viewModelScope.launch(dispatcher) {
                    _oneTimeEvent.emit(event)
                }
            }
        }
    }
}
