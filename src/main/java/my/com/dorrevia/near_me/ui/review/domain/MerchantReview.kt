/*
 * Holds one page of an outlet's reviews with its totals, third-party acquisition data and filter
 * groups, and passes the reviews and pagination to PagingData so generic paging code can treat it
 * as a page of ReviewItem.
 */
package my.com.dorrevia.near_me.ui.review.domain

import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopReviewFilterGroup
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

/**
 * Every argument has a default, so MerchantReview() gives an empty page with zero totals, blank
 * ids, no filters and a fresh Pagination().
 */
class MerchantReview(
    val totalAvailableReview: Int = 0,
    val totalWithMediaReviews: Int = 0,
    val merchantId: String = "",
    val outletId: String = "",
    val tpa: ThirdPartyAcquisition? = null,
    val reviewFilters: List<ShopReviewFilterGroup> = emptyList(),
    reviews: List<ReviewItem> = emptyList(),
    pagination: Pagination = Pagination(),
) : PagingData<ReviewItem>(pagination, reviews)
