/*
 * Contract for building a filter tag's display title, with an optional count that defaults to 0.
 */
package my.com.dorrevia.near_me.ui.review.extra

import my.com.dorrevia.near_me.ui.review.all_review.model.ReviewFilterTag

interface IShopReviewFilterI18n {
    fun getFilterOptionTitle(filterType: ReviewFilterTag, count: Int = 0): String
}
