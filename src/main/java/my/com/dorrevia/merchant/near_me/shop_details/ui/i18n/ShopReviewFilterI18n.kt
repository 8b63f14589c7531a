/*
 * Builds the labels for the review filter options. Five private lazy properties each translate one
 * option's text once, and getFilterOptionTitle picks a label by ReviewFilterTag. Only the All and
 * With media options show a count, added through getTitleWithCount; the three sort options ignore
 * it.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.merchant.R
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag

class ShopReviewFilterI18n : IShopReviewFilterI18n {

    private val all by lazy {
        translate("merchant.near_me.review_filter.all", R.string.merchant_near_me_review_filter_all)
    }

    private val withMedia by lazy {
        translate("merchant.near_me.review_filter.with_media", R.string.merchant_near_me_review_filter_with_media)
    }

    private val latest by lazy {
        translate("merchant.near_me.review_filter.latest", R.string.merchant_near_me_review_filter_latest)
    }

    private val highestRating by lazy {
        translate("merchant.near_me.review_filter.highest_rating", R.string.merchant_near_me_review_filter_highest_rating)
    }

    private val lowestRating by lazy {
        translate("merchant.near_me.review_filter.lowest_rating", R.string.merchant_near_me_review_filter_lowest_rating)
    }

    override fun getFilterOptionTitle(
        filterType: ReviewFilterTag,
        count: Int,
    ): String {
        // The when has no else branch, so it must list every ReviewFilterTag value, and adding a
        // new tag breaks compilation here until that tag gets a label.
        return when (filterType) {
            ReviewFilterTag.ALL -> getTitleWithCount(all, count)
            ReviewFilterTag.WITH_MEDIA -> getTitleWithCount(withMedia, count)
            ReviewFilterTag.LATEST -> latest
            ReviewFilterTag.HIGHEST_RATING -> highestRating
            ReviewFilterTag.LOWEST_RATING -> lowestRating
        }
    }

    private fun getTitleWithCount(
        title: String,
        count: Int,
    ): String {
        // A count of zero or below gives the bare label; otherwise the count is appended in
        // brackets, so a title "All" with 5 becomes "All (5)".
        if (count <= 0) {
            return title
        }

        return "$title ($count)"
    }
}
