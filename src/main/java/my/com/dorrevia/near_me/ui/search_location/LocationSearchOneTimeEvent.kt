/*
 * One-shot screen actions: selecting a location, whose item type defaults to NONE when not given,
 * or navigating back.
 */
package my.com.dorrevia.near_me.ui.search_location

import my.com.dorrevia.common.mvi.OneTimeEvent

sealed class LocationSearchOneTimeEvent : OneTimeEvent {
    data class SelectLocation(val location: Location, val itemType: LocationItemType = LocationItemType.NONE) : LocationSearchOneTimeEvent()
    object NavigateBack : LocationSearchOneTimeEvent()
}
