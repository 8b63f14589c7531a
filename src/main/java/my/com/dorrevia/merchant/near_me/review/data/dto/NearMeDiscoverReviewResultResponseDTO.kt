/*
 * Carries a discover review payload as a network response; result defaults to null.
 */
package my.com.dorrevia.merchant.near_me.review.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

data class NearMeDiscoverReviewResultResponseDTO(
    val result: NearMeDiscoverReviewResponseDTO? = null
): NetworkRestResponse()
