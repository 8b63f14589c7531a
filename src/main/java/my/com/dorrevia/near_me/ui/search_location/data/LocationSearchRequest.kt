/*
 * Body of the autocomplete POST: the query text, a per-search session token, the user's
 * coordinates, device bio info and user id.
 */
package my.com.dorrevia.near_me.ui.search_location.data

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioInfo
import my.com.dorrevia.near_me.data.dto.Coordinates

data class LocationSearchRequest(
    val userId: String,
    val query: String,
    val sessionToken: String,
    val coordinates: Coordinates,
    val deviceBioInfo: DeviceBioInfo,
) : NetworkRestRequest()
