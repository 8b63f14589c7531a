/*
 * Holds the callback that forwards UI events, and does nothing by default.
 */
package my.com.dorrevia.common.mvi

data class BaseSelectionActivityEvents(val sendUiEvent: (UiEvent) -> Unit = {})
