/*
 * Immutable state snapshot for the location search screen, holding the query, the search phase and
 * the lists it shows.
 */
package my.com.dorrevia.near_me.ui.search_location

import my.com.dorrevia.common.mvi.UiState

/**
 * By default the search is INITIAL with an empty query, no known locations and empty lists.
 */
data class LocationSearchState(
    val queryStr: String = "",
    val searchState: SearchState = SearchState.INITIAL,
    val currentSelectLocation: Location? = null,
    val currentRealLocation: Location? = null,
    val recentSearches: List<Location> = emptyList(),
    val hotLocations: List<Location> = emptyList(),
    val searchResults: List<Location> = emptyList()
) : UiState
