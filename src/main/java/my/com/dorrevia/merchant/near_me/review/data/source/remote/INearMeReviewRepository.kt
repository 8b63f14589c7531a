/*
 * Defines the review repository that screens call. Network loads come back wrapped in
 * CommonNetworkResultState, while the guide and scroll-prompt flags are plain synchronous reads
 * and writes. getShopProfileReviews takes the same inputs as getMerchantReviews but yields a
 * paging container of ReviewItem instead of a MerchantReview.
 */
package my.com.dorrevia.merchant.near_me.review.data.source.remote

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.GpsData
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.near_me.review.domain.MerchantReview
import my.com.dorrevia.merchant.near_me.review.domain.UserReview
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ShopReviewFilterGroup
import my.com.dorrevia.merchant.near_me.shop_details.data.MerchantReviewPagingData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

interface INearMeReviewRepository {

    /**
     * The return type is nullable, so a caller must handle a missing state as well as Success and
     * Failure; the implementation in this document narrows it to non-null.
     */
    suspend fun getDiscoverListing(
        pageSize: Int,
        page: Int,
        userId: String,
        paidContentFlag: Boolean,
        gpsData: GpsData
    ): CommonNetworkResultState<PagingData<ReviewItem>>?

    suspend fun getUserMyReviews(pageSize: Int,
                                 page: Int,
                                 userId: String): CommonNetworkResultState<UserReview>?

    suspend fun getMerchantReviews(
        pageSize: Int,
        page: Int,
        userId: String,
        shopExtraInfo: ShopExtraInfo,
        selectedFilter: ReviewFilterTag = ReviewFilterTag.ALL
    ): CommonNetworkResultState<MerchantReview>?

    val filterList: List<ShopReviewFilterGroup>

    /**
     * Paired with saveIsShowGuide; like the scroll-prompt pair below, it does not suspend, so it
     * can be called outside a coroutine.
     */
    fun getIsShowGuide(): Boolean

    fun saveIsShowGuide(isShowGuide: Boolean)

    fun getIsShowScrollPrompt(): Boolean

    fun saveIsShowScrollPrompt(isShowScrollPrompt: Boolean)

    /**
     * Uses the same arguments and ALL default as getMerchantReviews but returns
     * MerchantReviewPagingData, which carries the reviews and their pagination together.
     */
    suspend fun getShopProfileReviews(
        pageSize: Int,
        page: Int,
        userId: String,
        shopExtraInfo: ShopExtraInfo,
        selectedFilter: ReviewFilterTag = ReviewFilterTag.ALL
    ): CommonNetworkResultState<MerchantReviewPagingData<ReviewItem>>?
}
