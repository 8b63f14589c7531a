/*
 * Fetches one page of a brand's merchant reviews from the server, narrowed by a filter tag that
 * defaults to ALL.
 */
package my.com.dorrevia.near_me.ui.review.data.source.remote

import my.com.dorrevia.near_me.ui.review.all_review.model.ReviewFilterTag
import my.com.dorrevia.near_me.ui.review.domain.MerchantReview

interface INearMeReviewRemoteDataSource  {

    suspend fun getMerchantReviews(
        pageSize: Int,
        page: Int,
        brandId: String,
        selectedFilter: ReviewFilterTag = ReviewFilterTag.ALL
    ): MerchantReview
}
