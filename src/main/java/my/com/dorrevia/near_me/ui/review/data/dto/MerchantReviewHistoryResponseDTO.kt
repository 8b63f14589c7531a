/*
 * Maps a review history response, whose fields may all be null, into a MerchantReview domain
 * object, defaulting missing counts to zero and ids to empty strings.
 */
package my.com.dorrevia.near_me.ui.review.data.dto

import java.io.Serializable

import my.com.dorrevia.common.pagination.PaginationResponseDTO
import my.com.dorrevia.common.pagination.toPagination
import my.com.dorrevia.near_me.ui.review.all_review.model.ReviewFilterTag
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopReviewFilterGroup
import my.com.dorrevia.near_me.ui.review.domain.MerchantReview

data class MerchantReviewHistoryResponseDTO(
    val totalReviews: Int? = null,
    val totalWithMediaReviews: Int? = null,
    val merchantId: String? = null,
    val outletId: String? = null,
    val merchantReviewList: List<NearMeDiscoverTrendingResponseDTO>? = null,
    val pagination: PaginationResponseDTO? = null
) : Serializable {
    /**
     * The caller's filter list keeps its order, and only ALL and WITH_MEDIA entries get fresh
     * counts from this response; for example, totalReviews 12 sets the ALL count to 12.
     */
    fun toMerchantReview(filterList: List<ShopReviewFilterGroup>) = MerchantReview(
        totalReviews ?: 0,
        totalWithMediaReviews ?: 0,
        merchantId ?: "",
        outletId ?: "",
        reviews = merchantReviewList?.map { it.toReviewItem() } ?: arrayListOf(),
        pagination = pagination.toPagination(),
        reviewFilters = filterList.map {
            when (it.option) {
                ReviewFilterTag.ALL -> {
                    it.copy(count = totalReviews ?: 0)
                }
                ReviewFilterTag.WITH_MEDIA -> {
                    it.copy(count = totalWithMediaReviews ?: 0)
                }
                else -> it
            }
        }
    )
}
