/*
 * Pairs a filter option with a count that defaults to zero.
 */
package my.com.dorrevia.merchant.near_me.review_detail.data.model

data class ShopReviewFilterGroup(
    val option: ReviewFilterTag,
    val count: Int = 0
)
