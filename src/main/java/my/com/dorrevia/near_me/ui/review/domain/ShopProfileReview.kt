/*
 * Holds one shop's review summary: review counts, merchant and outlet identifiers, optional tpa
 * data, and two separate lists of filter groups.
 */
package my.com.dorrevia.near_me.ui.review.domain

import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopReviewFilterGroup

/**
 * Every field has a default, so ShopProfileReview() gives zero counts, empty filter lists and a
 * null tpa.
 */
data class ShopProfileReview(
    val totalAvailableReview: Int = 0,
    val totalWithMediaReviews: Int = 0,
    val merchantId: String = "",
    val outletId: String = "",
    val tpa: ThirdPartyAcquisition? = null,
    val reviewFilters: List<ShopReviewFilterGroup> = emptyList(),
    val shopProfileReviewFilters: List<ShopReviewFilterGroup> = emptyList()
)
