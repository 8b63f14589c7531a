package my.com.dorrevia.search.common.mvi

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.mvi.UiState

/**
 * 默认的ViewModel,没有事件的定制
 */
abstract class SimpleMviViewModel<S : UiState, E : UiEvent>(
    initialState: S
) : MviViewModel<S, E, DefaultOneTimeEvent>(initialState)
