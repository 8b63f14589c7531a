package my.com.dorrevia.near_me.ui.search_location.data

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.initialization.data.dto.LocationInfo

/**
 * Location search for the near-me location picker: place suggestions, a place's details, and the
 * recent and trending places around the user.
 */
interface ILocationSearchDataSource {

    suspend fun getLocationDetail(
        placeId: String,
        searchSessionId: String
    ): CommonNetworkResultState<LocationInfo>

    suspend fun getMetaData(locationInfo: LocationInfo): CommonNetworkResultState<LocationSearchMetaDataDTO>

    suspend fun searchLocations(
        query: String,
        locationInfo: LocationInfo
    ): CommonNetworkResultState<LocationSearchResultDTO>
}
