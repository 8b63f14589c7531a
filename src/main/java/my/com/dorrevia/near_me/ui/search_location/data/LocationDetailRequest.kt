package my.com.dorrevia.near_me.ui.search_location.data

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioInfo

/**
 * Body of the detail call for one placeId picked from autocomplete; SearchSessionToken is the
 * token of the search that returned it.
 */
data class LocationDetailRequest(
    val userId: String,
    val placeId: String,
    val SearchSessionToken: String,
    val deviceBioInfo: DeviceBioInfo,
) : NetworkRestRequest()
