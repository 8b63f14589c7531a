/*
 * User actions the search screen sends as MVI events: text input, page-status changes, view-all
 * clicks, search submission, enabling or disabling the search bar, and clearing focus.
 */
package my.com.dorrevia.search

import my.com.dorrevia.common.mvi.UiEvent

sealed class SearchUiEvent : UiEvent {

    data class OnInputTextChange(val inputText: String) : SearchUiEvent()

    data class OnSearchPageStatusChange(
        val status: SearchPageStatus,
        val inputText: String,
        val isFocus: Boolean? = null
    ) : SearchUiEvent()

    data class OnViewAllClick(val keyword: String? = null) : SearchUiEvent()

    data class OnSearch(val keyword: String?) : SearchUiEvent()

    data class OnSearchBarEnableChange(val isEnable: Boolean) : SearchUiEvent()

    object OnClearFocus : SearchUiEvent()
}
