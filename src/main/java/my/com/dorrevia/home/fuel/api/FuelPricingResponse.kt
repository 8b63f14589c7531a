/*
 * Result of the pricing query, with read-only fields that default to null, including the list of
 * FuelPricing entries.
 */
package my.com.dorrevia.home.fuel.api

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

data class FuelPricingResponse(
    val requestId: String? = null,
    val responseTime: String? = null,
    val responseInfo: ResponseInfo? = null,
    val fuelPricingList: List<FuelPricing>? = null
) : NetworkRestResponse()
