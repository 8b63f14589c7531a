/*
 * Immutable search screen state; the defaults give an empty, focused, enabled MAIN search at INIT.
 */
package my.com.dorrevia.search

import my.com.dorrevia.common.mvi.UiState

data class SearchUiState(
    val searchPageStatus: SearchPageStatus = SearchPageStatus.INIT,
    val searchType: SearchType = SearchType.MAIN,
    val inputText: String = "",
    val isFocus: Boolean = true,
    val isSearchBarEnable: Boolean = true,
) : UiState
