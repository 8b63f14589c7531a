/*
 * Autocomplete response; a missing placePrediction list stays null and is mapped to an empty
 * result.
 */
package my.com.dorrevia.near_me.ui.search_location.data

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

data class LocationSearchResponse(
    val placePrediction: List<LocationDTO>? = null
) : NetworkRestResponse()
