/*
 * Events SearchViewModel handles: a text edit, or a search whose null keyword reuses the typed
 * text.
 */
package my.com.dorrevia.near_me.ui.screen_search

import my.com.dorrevia.common.mvi.UiEvent

sealed class SearchUiEvent : UiEvent {
    data class OnInputTextChange(val inputText: String) : SearchUiEvent()
    data class OnSearch(val keyword:String? = null) : SearchUiEvent()
}
