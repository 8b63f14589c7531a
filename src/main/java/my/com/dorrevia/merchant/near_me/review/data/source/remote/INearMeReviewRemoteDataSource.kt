/*
 * Declares the remote contract for loading review pages: a discovery listing that depends on
 * location, and a shop's reviews under a chosen filter. Both return mapped domain data rather than
 * a result state, which leaves error wrapping to the caller.
 */
package my.com.dorrevia.merchant.near_me.review.data.source.remote

import my.com.dorrevia.common.util.GpsData
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.near_me.review.domain.MerchantReview
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

interface INearMeReviewRemoteDataSource {
    suspend fun getDiscoverListing(
        pageSize: Int,
        page: Int,
        userId: String,
        paidContentFlag: Boolean,
        gpsData: GpsData
    ): PagingData<ReviewItem>

    /**
     * selectedFilter defaults to ALL, so a caller that leaves it out gets the unfiltered reviews.
     */
    suspend fun getMerchantReviews(
        pageSize: Int,
        page: Int,
        userId: String,
        shopExtraInfo: ShopExtraInfo,
        selectedFilter: ReviewFilterTag = ReviewFilterTag.ALL
    ): MerchantReview
}
