/*
 * Immutable search screen state: a page status plus the typed text, which defaults to empty.
 */
package my.com.dorrevia.near_me.ui.screen_search

import my.com.dorrevia.common.mvi.UiState

data class SearchUiState(
    val searchPageStatus: SearchPageStatus,
    val inputText: String = ""
) : UiState
