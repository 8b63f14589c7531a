/*
 * Wraps the review history payload in a network response; result may be null.
 */
package my.com.dorrevia.near_me.ui.review.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

data class NearMeMerchantReviewResultResponseDTO(
    val result: MerchantReviewHistoryResponseDTO? = null
) : NetworkRestResponse()
