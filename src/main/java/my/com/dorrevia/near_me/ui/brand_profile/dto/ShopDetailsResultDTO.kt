/*
 * Response wrapper for the shop-details call, where result stays null when the payload carries no
 * shop details.
 */
package my.com.dorrevia.near_me.ui.brand_profile.dto

import androidx.compose.runtime.internal.StabilityInferred

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

@StabilityInferred(parameters = 0)
data class ShopDetailsResultDTO(
    val result: ShopDetailsDTO? = null,
) : NetworkRestResponse()
