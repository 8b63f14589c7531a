/*
 * Closed set of events for the location search screen, each implementing UiEvent; because the
 * class is sealed, a when over it can cover every case without an else branch.
 */
package my.com.dorrevia.near_me.ui.search_location

import my.com.dorrevia.common.mvi.UiEvent

sealed class LocationSearchUiEvent : UiEvent {
    data class UpdateLocationEvent(val location : Location?) : LocationSearchUiEvent()
    /**
     * Location is nullable here and in UpdateLocationEvent, so null is a valid payload.
     */
    data class UpdateRealLocationEvent(val location : Location?) : LocationSearchUiEvent()
    data class UpdateMetaData(val recentList : List<Location>, val trendList : List<Location>) : LocationSearchUiEvent()
    object RequestMetaData: LocationSearchUiEvent()
    /**
     * Item type defaults to NONE when the caller does not give one.
     */
    data class OnLocationItemClick(val location : Location, val itemType: LocationItemType = LocationItemType.NONE) : LocationSearchUiEvent()
    data class UpdateSearchInput(val input: String) : LocationSearchUiEvent()
    data class PerformSearch(val input: String) : LocationSearchUiEvent()
    data class UpdateSearchResults(val success: Boolean, val searchResults: List<Location>) : LocationSearchUiEvent()
    object OnTextClear: LocationSearchUiEvent()
    data class OnSearchRequestStart(val queryStr: String): LocationSearchUiEvent()
    object PageOnInitialized: LocationSearchUiEvent()
}
