/*
 * Declares the two fuel REST calls as POSTs. The path constants are also the entries
 * EsubAmcsCenter looks for in the homepage disable list.
 */
package my.com.dorrevia.home.fuel.api

import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask

interface EsubRestTask : NetworkTask {

    companion object {
        // API paths
        const val CHECK_ELIGIBILITY = "cdb/fuel/subsidy/check"
        const val GET_FUEL_PRICING = "cdb/fuel/price/query"
    }

    @RestPost(subUrl = CHECK_ELIGIBILITY)
    fun checkEligibility(request: FuelEligibilityRequest): FuelEligibilityResponse

    @RestPost(subUrl = GET_FUEL_PRICING)
    fun getFuelPricing(request: FuelPricingRequest): FuelPricingResponse
}
