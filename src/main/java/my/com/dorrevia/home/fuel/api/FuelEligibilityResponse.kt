/*
 * Result of the eligibility check, with mutable fields that all default to null, including the
 * eligibility flag and the quota list.
 */
package my.com.dorrevia.home.fuel.api

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

data class FuelEligibilityResponse(
    var requestId: String? = null, //非必须
    var responseTime: String? = null, //非必须

    var responseInfo: ResponseInfo? = null, //非必须
    var isEligible: Boolean? = null,
    var quotas: List<Quota>? = null

) : NetworkRestResponse()
