/*
 * Pairs a review filter tag with its review count, default zero.
 */
package my.com.dorrevia.near_me.ui.review.all_review.model

data class ShopReviewFilterGroup(
    val option: ReviewFilterTag,
    val count: Int = 0
)
