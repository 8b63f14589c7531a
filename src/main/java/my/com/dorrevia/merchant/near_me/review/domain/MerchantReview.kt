/*
 * Holds one page of a merchant's reviews plus the counts, ids, filter groups and optional tpa that
 * go with the whole list.
 */
package my.com.dorrevia.merchant.near_me.review.domain

import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ShopReviewFilterGroup
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

/**
 * reviews and pagination go only to PagingData, not to properties of their own; with every
 * argument defaulted it is an empty page.
 */
class MerchantReview(
    val totalAvailableReview: Int = 0,
    val totalWithMediaReviews: Int = 0,
    val merchantId: String = "",
    val outletId: String = "",
    val tpa: ThirdPartyAcquisition? = null,
    val reviewFilters: List<ShopReviewFilterGroup> = emptyList(),
    reviews: List<ReviewItem> = emptyList(),
    pagination: Pagination = Pagination()
) : PagingData<ReviewItem>(pagination, reviews)
