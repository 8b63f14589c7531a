/*
 * Maps each ReviewFilterTag to a translated title. Only ALL and WITH_MEDIA show a count, and only
 * when it is positive. The other tags ignore the count. Each title is looked up through translate,
 * using a key and a string resource, the first time it is needed.
 */
package my.com.dorrevia.near_me.ui.review.extra

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.review.all_review.model.ReviewFilterTag

class ShopReviewFilterI18n : IShopReviewFilterI18n {

    /**
     * Lazy: each title is computed on first access, and later calls reuse that first result for
     * the life of this instance.
     */
    private val all: String by lazy {
        translate("brand.review.review_filter.all", R.string.merchant_near_me_review_filter_all)
    }
    private val withMedia: String by lazy {
        translate("brand.review.review_filter.with_media", R.string.merchant_near_me_review_filter_with_media)
    }
    private val latest: String by lazy {
        translate("brand.review.review_filter.latest", R.string.merchant_near_me_review_filter_latest)
    }
    private val highestRating: String by lazy {
        translate("brand.review.review_filter.highest_rating", R.string.merchant_near_me_review_filter_highest_rating)
    }
    private val lowestRating: String by lazy {
        translate("brand.review.review_filter.lowest_rating", R.string.merchant_near_me_review_filter_lowest_rating)
    }

    /**
     * The default count of 0 comes from the interface, because an override cannot redeclare it.
     */
    override fun  getFilterOptionTitle(filterType: ReviewFilterTag, count: Int): String {

        return when (filterType) {
            ReviewFilterTag.ALL -> {
                val title: String = all
                // With count 12 the result is "<title> (12)". A count of 0 or less returns the
                // bare title.
                val s: String =
                    if (count > 0) "$title ($count)" else title
                s
            }


            ReviewFilterTag.WITH_MEDIA -> {
                val title: String = withMedia
                val s: String =
                    if (count > 0) "$title ($count)" else title
                s
            }

            // These tags always return the bare title, whatever the count.
            ReviewFilterTag.LATEST -> latest
            ReviewFilterTag.HIGHEST_RATING -> highestRating
            ReviewFilterTag.LOWEST_RATING -> lowestRating
        }
    }
}
