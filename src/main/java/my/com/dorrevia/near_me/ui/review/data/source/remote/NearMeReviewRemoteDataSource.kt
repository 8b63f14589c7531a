/*
 * Sends the review request through a network task proxy and maps the response into the domain
 * model. It attaches a fixed list of filter groups, and it returns an empty model when the
 * response carries no result.
 */
package my.com.dorrevia.near_me.ui.review.data.source.remote

import androidx.compose.runtime.internal.StabilityInferred
import javax.inject.Inject
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.near_me.ui.review.all_review.model.ReviewFilterTag
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopReviewFilterGroup
import my.com.dorrevia.near_me.ui.review.data.dto.NearMeMerchantReviewRequestDTO
import my.com.dorrevia.near_me.ui.review.domain.MerchantReview

@StabilityInferred(parameters = 0)
class NearMeReviewRemoteDataSource @Inject constructor(
) : INearMeReviewRemoteDataSource {

    /**
     * One proxy is created per data source instance and reused for every request.
     */
    private val task = NetworkTaskProxy.create(NearMeReviewTask::class.java)

    /**
     * Five tags in fixed order are passed to the response mapper, so every mapped page offers the
     * same filter choices.
     */
    private fun getFilterList() = listOf(
        ShopReviewFilterGroup(ReviewFilterTag.ALL),
        ShopReviewFilterGroup(ReviewFilterTag.WITH_MEDIA),
        ShopReviewFilterGroup(ReviewFilterTag.LATEST),
        ShopReviewFilterGroup(ReviewFilterTag.HIGHEST_RATING),
        ShopReviewFilterGroup(ReviewFilterTag.LOWEST_RATING)
    )

    override suspend fun getMerchantReviews(
        pageSize: Int, page: Int, brandId: String, selectedFilter: ReviewFilterTag
    ): MerchantReview {
        val body = NearMeMerchantReviewRequestDTO(
            brandProfileId = brandId,
            pageNumber = page,
            pageSize = pageSize,
            filterType = selectedFilter.filterType
        )
        // Exceptions from the network call are not caught here; they reach the caller.
        val result = task.getMerchantReviews(body).result?.toMerchantReview(getFilterList())
        return result ?: MerchantReview()
    }
}
