package my.com.dorrevia.near_me.ui.review.data.source.remote

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.near_me.ui.review.all_review.model.ReviewFilterTag
import my.com.dorrevia.near_me.ui.review.all_review.respository.MerchantReviewPagingData

/**
 *  helps bridge the gap between the data source and the business logic
 *  abstracts the actual data fetching from the source
 *
 */
interface INearMeReviewRepository {

    /**
     * Failures come back as a Failure state instead of being thrown; selectedFilter defaults to
     * ALL.
     */
    suspend fun getShopProfileReviews(
        pageSize: Int,
        page: Int,
        brandId: String,
        selectedFilter: ReviewFilterTag = ReviewFilterTag.ALL
    ): CommonNetworkResultState<MerchantReviewPagingData<ReviewItem>>

    /**
     * The saved flag persists locally; reads return true until something is saved.
     */
    fun saveIsShowScrollPrompt(isShowScrollPrompt: Boolean)
    fun getIsShowScrollPrompt(): Boolean
}
