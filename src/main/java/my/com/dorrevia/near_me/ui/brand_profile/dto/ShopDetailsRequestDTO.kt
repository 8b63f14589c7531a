/*
 * Request payload for a shop-details call, carrying the user, the brand profile to load and the
 * coordinates as a network REST request.
 */
package my.com.dorrevia.near_me.ui.brand_profile.dto

import androidx.compose.runtime.internal.StabilityInferred

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

import my.com.dorrevia.near_me.data.dto.Coordinates

@StabilityInferred(parameters = 0)
data class ShopDetailsRequestDTO(
    val userId: String,
    val brandProfileId: String,
    val coordinates: Coordinates,
) : NetworkRestRequest()
