/*
 * Abstract MviViewModel base whose one-time event type is fixed to DefaultOneTimeEvent.
 */
package my.com.dorrevia.common.mvi

abstract class SimpleMviViewModel<S : UiState, E : UiEvent>(initialState: S) :
    MviViewModel<S, E, DefaultOneTimeEvent>(initialState)
