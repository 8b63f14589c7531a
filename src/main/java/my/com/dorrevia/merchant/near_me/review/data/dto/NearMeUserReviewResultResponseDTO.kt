/*
 * Carries a user review history payload as a network response; result defaults to null.
 */
package my.com.dorrevia.merchant.near_me.review.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

data class NearMeUserReviewResultResponseDTO(
    val result: UserReviewHistoryResponseDTO? = null
): NetworkRestResponse()
