/*
 * Holds the suggestion list, which stays null until the first lookup result arrives.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.suggested

import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.near_me.ui.screen_search.data.dto.Item

data class SearchSuggestedUiState(
    val dictionary: List<Item>?
) : UiState
