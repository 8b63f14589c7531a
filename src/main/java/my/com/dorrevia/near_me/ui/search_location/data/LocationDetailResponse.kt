package my.com.dorrevia.near_me.ui.search_location.data

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

import my.com.dorrevia.initialization.data.dto.LocationInfo

/**
 * The detail call answers with the chosen place as a LocationInfo.
 */
data class LocationDetailResponse(
    val locationResult: LocationInfo,
) : NetworkRestResponse()
