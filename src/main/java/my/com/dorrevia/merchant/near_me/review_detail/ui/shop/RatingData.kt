/*
 * Pairs an integer rating with a review count, compared by value.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.shop

data class RatingData(val rating: Int, val reviewCount: Int)
