/*
 * Events for the suggested-search screen: one carries the search inputs, the other a finished list
 * of suggestions.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.suggested

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.ui.screen_search.SearchType
import my.com.dorrevia.near_me.ui.screen_search.data.dto.Item

sealed class SearchSuggestedUiEvent : UiEvent {
    data class OnInit(
        val searchType: SearchType,
        val keyword: String,
        val locationInfo: LocationInfo?
    ) : SearchSuggestedUiEvent()

    /**
     * Sent by the view model itself after a lookup, with an empty list when the request throws.
     */
    data class LoadData(
        val dictionary: List<Item>
    ) : SearchSuggestedUiEvent()
}
