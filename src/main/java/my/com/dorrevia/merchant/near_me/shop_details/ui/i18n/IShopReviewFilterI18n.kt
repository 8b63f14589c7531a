/*
 * Supplies a review filter option's label, built from its ReviewFilterTag and the matching count.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui.i18n

import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag

/**
 * Description: Shop review filter i18n
 */
interface IShopReviewFilterI18n {
    fun getFilterOptionTitle(filterType: ReviewFilterTag, count: Int): String
}
