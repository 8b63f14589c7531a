/*
 * Turns a serializable review-history response into the domain UserReview. Any of its fields may
 * be null, so each one is swapped for zero, an empty string or an empty list.
 */
package my.com.dorrevia.merchant.near_me.review.data.dto

import java.io.Serializable

import my.com.dorrevia.common.pagination.PaginationResponseDTO
import my.com.dorrevia.common.pagination.toPagination
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.near_me.review.domain.UserReview

data class UserReviewHistoryResponseDTO(
    val totalReviews: Int? = null,
    val userId: String? = null,
    val userReviewList: List<NearMeDiscoverTrendingResponseDTO>? = null,
    val pagination: PaginationResponseDTO? = null
) : Serializable {
    fun toUserReviews(): UserReview {
        return UserReview(
            totalAvailableReview = totalReviews ?: 0,
            userId = userId ?: "",
            reviews = userReviewList?.mapTo(ArrayList<ReviewItem>()) { it.toReviewItem() } ?: ArrayList<ReviewItem>(),
            pagination = pagination.toPagination()
        )
    }
}
