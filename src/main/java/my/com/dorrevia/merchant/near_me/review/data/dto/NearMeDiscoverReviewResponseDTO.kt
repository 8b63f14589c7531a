/*
 * Converts a trending-review response into PagingData, pairing the converted pagination with
 * review items produced by toReviewItem.
 */
package my.com.dorrevia.merchant.near_me.review.data.dto

import java.io.Serializable
import my.com.dorrevia.common.pagination.PaginationResponseDTO
import my.com.dorrevia.common.pagination.toPagination
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

data class NearMeDiscoverReviewResponseDTO(
    val trendingReviewList: List<NearMeDiscoverTrendingResponseDTO>? = null,
    val pagination: PaginationResponseDTO? = null,
) : Serializable{
    /**
     * A null trending list yields empty items rather than null. The nullable pagination is still
     * handed straight to toPagination.
     */
    fun toReviews() : PagingData<ReviewItem> {
        return PagingData(
            pagination = pagination.toPagination(),
            items = trendingReviewList?.map { it.toReviewItem() } ?: listOf()
        )
    }
}
