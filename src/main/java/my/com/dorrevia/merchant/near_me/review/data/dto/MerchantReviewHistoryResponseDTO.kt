/*
 * Converts a review-history response into the domain MerchantReview. Null totals become 0 and null
 * ids become an empty string. The filter groups passed in get their counts refreshed from the
 * response totals. Each review entry is converted through toReviewItem.
 */
package my.com.dorrevia.merchant.near_me.review.data.dto

import java.io.Serializable
import my.com.dorrevia.common.pagination.PaginationResponseDTO
import my.com.dorrevia.common.pagination.toPagination
import my.com.dorrevia.merchant.near_me.review.domain.MerchantReview
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ShopReviewFilterGroup

data class MerchantReviewHistoryResponseDTO(
    val totalReviews: Int? = null,
    val totalWithMediaReviews: Int? = null,
    val merchantId: String? = null,
    val outletId: String? = null,
    val merchantReviewList: List<NearMeDiscoverTrendingResponseDTO>? = null,
    val pagination: PaginationResponseDTO? = null,
) : Serializable {
    fun toMerchantReview(
        filterList: List<ShopReviewFilterGroup>
    ): MerchantReview {

        // Only the ALL and WITH_MEDIA groups get new counts, taken from totalReviews and
        // totalWithMediaReviews. Other groups pass through unchanged, in their input order. For
        // example, a null totalReviews gives the ALL group a count of 0.
        val updatedFilterList = filterList.map { group ->
            when (group.option) {
                ReviewFilterTag.ALL -> group.copy(count = totalReviews ?: 0)
                ReviewFilterTag.WITH_MEDIA -> group.copy(count = totalWithMediaReviews ?: 0)
                else -> group
            }
        }

        // A null merchantReviewList becomes an empty list rather than null. toPagination is called
        // on the nullable pagination directly, so it receives null when the response has none.
        return MerchantReview(
            totalAvailableReview = totalReviews ?: 0,
            totalWithMediaReviews = totalWithMediaReviews ?: 0,
            merchantId = merchantId ?: "",
            outletId = outletId ?: "",
            reviewFilters = updatedFilterList,
            reviews = merchantReviewList?.map {
                it.toReviewItem()
            } ?: arrayListOf(),
            pagination = pagination.toPagination()
        )
    }
}
