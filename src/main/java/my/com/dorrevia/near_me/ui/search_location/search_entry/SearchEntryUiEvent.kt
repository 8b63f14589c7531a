package my.com.dorrevia.near_me.ui.search_location.search_entry

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.initialization.data.repository.pageconfig.LocationChooseState
import my.com.dorrevia.near_me.ui.search_location.Location

/**
 * Every field is replaced together, so a sender must pass the current location and config again to
 * keep them.
 */
sealed class SearchEntryUiEvent: UiEvent {
    // updates load status, location and dynamic config of the entry
    data class updateLocationEvent(val loadStatus: SearchEntryEnum, val location: Location?, val dynamicConfig: LocationChooseState?) :
        SearchEntryUiEvent()

}
