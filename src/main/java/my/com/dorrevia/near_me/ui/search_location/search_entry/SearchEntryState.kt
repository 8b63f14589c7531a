/*
 * Search entry screen state; defaults to LOADING, no location and a LocationChooseState of two
 * empty strings, which the view model reuses as its null-config fallback.
 */
package my.com.dorrevia.near_me.ui.search_location.search_entry

import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.initialization.data.repository.pageconfig.LocationChooseState
import my.com.dorrevia.near_me.ui.search_location.Location

data class SearchEntryState internal constructor(
    val state: SearchEntryEnum = SearchEntryEnum.LOADING,
    val currentLocation: Location? = null,
    val dynamicConfig: LocationChooseState = LocationChooseState(
        "",
        ""
    )
) : UiState
