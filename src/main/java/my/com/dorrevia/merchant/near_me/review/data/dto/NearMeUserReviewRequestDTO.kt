/*
 * Paged request for one user's reviews, set by page number and page size.
 */
package my.com.dorrevia.merchant.near_me.review.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

data class NearMeUserReviewRequestDTO(
    val userId: String,
    val pageNumber: Int,
    val pageSize: Int
): NetworkRestRequest()
