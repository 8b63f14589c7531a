/*
 * Implements the location-search data source on two network tasks: LocationSearchTask for place
 * autocomplete and place details, and SearchTask for the recent and trending metadata around a
 * point. Each method builds a request, calls its task, maps the response into UI Location objects
 * and wraps the outcome in CommonNetworkResultState, so any thrown exception becomes Failure.
 * searchLocations makes a session token and stores it on each result, so getLocationDetail can
 * later be called with it.
 */
package my.com.dorrevia.near_me.ui.search_location.data

import javax.inject.Inject

import kotlinx.serialization.json.Json

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.utils.getUserId
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.data.dto.Coordinates
import my.com.dorrevia.near_me.ui.screen_search.data.dto.SearchMetadataRequest
import my.com.dorrevia.near_me.ui.screen_search.data.source.remote.SearchTask
import my.com.dorrevia.near_me.ui.search_location.Location

class LocationSearchDataSourceImpl @Inject constructor(
    private val task: LocationSearchTask,
    private val searchTask : SearchTask
) : ILocationSearchDataSource {

    /**
     * Sends the place id, the session token from the earlier search, the user id and device bio
     * info, and returns only the locationResult of the response.
     */
    override suspend fun getLocationDetail(
        placeId: String,
        searchSessionId: String
    ): CommonNetworkResultState<LocationInfo> = try {
        val request = LocationDetailRequest(
            userId = getUserId(),
            placeId = placeId,
            SearchSessionToken = searchSessionId,
            deviceBioInfo = DeviceBioManager.getDeviceBioInfo(ClientHelper.client.context)
        )
        val response = task.getLocationDetail(request)
        CommonNetworkResultState.Success(response.locationResult)
    } catch (e: Exception) {
        CommonNetworkResultState.Failure(e)
    }

    /**
     * Asks for metadata of type LOCATION at the given coordinates; a null recent or trending list
     * from the server gives an empty list, not a failure.
     */
    override suspend fun getMetaData(locationInfo: LocationInfo): CommonNetworkResultState<LocationSearchMetaDataDTO> = try {
        val request = SearchMetadataRequest(
            coordinates = Coordinates(
                latitude = locationInfo.latitude, longitude = locationInfo.longitude
            ), type = "LOCATION"
        )

        val result = searchTask.getSearchMetadata(request)

        // Recent entries hold their place as a JSON string; blank ones become empty locations
        val recentLocations = result.recentSearchList?.map {
            it.searchInfo?.takeIf { it.isNotEmpty() }?.let { jsonString ->
                val dto = Json.decodeFromString<LocationInfo>(jsonString)
                Location(
                    placeId = dto.placeId.orEmpty(),
                    locationDetailName = dto.locationDetailName,
                    formattedAddress = dto.formattedAddress
                )
            } ?: Location()
        } ?: emptyList()

        val trendingLocations = result.trendingPlacesList?.map {
            // Missing trending fields default to empty strings, so latitude and longitude may be
            // blank and must be checked before parsing.
            Location(
                trendingPlaceName = it.trendingPlaceName ?: "" ,locationDetailName = it.locationName ?: "" , distanceStr = it.distance?.formattedValue ?: "",
                formattedAddress = it.formattedAddress ?: "" ,
                latitude = it.location?.lat ?: "" ,
                longitude = it.location?.lon ?: ""
            )
        } ?: emptyList()

        CommonNetworkResultState.Success(
            LocationSearchMetaDataDTO(
                recentList = recentLocations,
                trendList = trendingLocations
            )
        )

    } catch (e: Exception) {
        CommonNetworkResultState.Failure(e)
    }

    override suspend fun searchLocations(
        query: String,
        locationInfo: LocationInfo
    ): CommonNetworkResultState<LocationSearchResultDTO> = try {
        // The token is the current time in milliseconds, an underscore and the user id, e.g.
        // 12345_u1; each call makes a new one, so each query starts its own session.
        val searchSessionToken = "${System.currentTimeMillis()}_${getUserId()}"
        val request = LocationSearchRequest(
            userId = getUserId(),
            query = query,
            sessionToken = searchSessionToken,
            coordinates = Coordinates(
                latitude = locationInfo.latitude, longitude = locationInfo.longitude
            ),
            deviceBioInfo = DeviceBioManager.getDeviceBioInfo(ClientHelper.client.context)
        )
        val response = task.searchLocation(request)
        val locations = response.placePrediction?.map {
            // Each prediction carries the token so a chosen result can be passed back to
            // getLocationDetail under the same session.
            Location(
                placeId = it.placeId.orEmpty(),
                locationDetailName = it.placeName.orEmpty(),
                formattedAddress = it.placeLocation.orEmpty(),
                searchSessionId = searchSessionToken
            )
        } ?: emptyList()
        CommonNetworkResultState.Success(LocationSearchResultDTO(locations))
    } catch (e: Exception) {
        CommonNetworkResultState.Failure(e)
    }
}
