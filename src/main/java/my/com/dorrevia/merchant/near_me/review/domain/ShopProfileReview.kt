/*
 * Carries a shop's review counts, its merchant and outlet ids, an optional acquisition record and
 * two separate filter-group lists, each with a zero, empty or null default.
 */
package my.com.dorrevia.merchant.near_me.review.domain

import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ShopReviewFilterGroup

data class ShopProfileReview(
    val totalAvailableReview: Int = 0,
    val totalWithMediaReviews: Int = 0,
    val merchantId: String = "",
    val outletId: String = "",
    val tpa: ThirdPartyAcquisition? = null,
    val reviewFilters: List<ShopReviewFilterGroup> = listOf(),
    val shopProfileReviewFilters: List<ShopReviewFilterGroup> = listOf()
)
