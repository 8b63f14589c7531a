/*
 * Base for MVI view models: it builds one ReducerFlow from the initial state, dispatcher and
 * record flag, and hands it the subclass's reduce. Every event passed to sendEvent goes to that
 * flow, which is exposed as states.
 */
package my.com.dorrevia.plugin_base.mvi.view_model

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import my.com.dorrevia.plugin_base.mvi.model.IReducerFlow
import my.com.dorrevia.plugin_base.mvi.model.ReducerFlow
import my.com.dorrevia.plugin_base.mvi.model.UiEvent
import my.com.dorrevia.plugin_base.mvi.model.UiState

abstract class BaseMviViewModel<UI_STATE : UiState, UI_EVENT : UiEvent, SHARE_FLOW_EVENT : UiEvent>(
    initialState: UI_STATE,
    mviDispatcher: CoroutineDispatcher,
    recordEvent: Boolean,
) : ViewModel() {

    val states: IReducerFlow<UI_STATE, UI_EVENT, SHARE_FLOW_EVENT> = ReducerFlow<UI_STATE, UI_EVENT, SHARE_FLOW_EVENT>(
        initialState = initialState,
        reduceState = this::reduce,
        dispatcher = mviDispatcher,
        recordEvent = recordEvent
    )

    fun sendEvent(event: UiEvent) {
        states.sendEvent(event)
    }

    /**
     * Returns the next state from the current state and a single event.
     */
    protected abstract fun reduce(currentState: UI_STATE, event: UI_EVENT): UI_STATE

}
