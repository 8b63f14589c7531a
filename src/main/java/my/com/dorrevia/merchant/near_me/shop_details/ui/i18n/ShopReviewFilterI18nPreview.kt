/*
 * Offers hard-coded English filter labels that follow the same rules as ShopReviewFilterI18n,
 * without translation. The public properties hold the bare labels. The functions all(count) and
 * withMedia(count) share names with those properties and add the count.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui.i18n

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag

@ExcludeFromGeneratedJacocoReport
class ShopReviewFilterI18nPreview : IShopReviewFilterI18n {

    val all: String = "All"

    val withMedia: String = "With media"

    val latest: String = "Latest"

    val highestRating: String = "Highest rating"

    val lowestRating: String = "Lowest rating"

    override fun getFilterOptionTitle(filterType: ReviewFilterTag, count: Int): String {
        return when (filterType) {
            // The argument list makes these calls resolve to the functions rather than the
            // properties of the same name.
            ReviewFilterTag.ALL -> all(count)
            ReviewFilterTag.WITH_MEDIA -> withMedia(count)
            ReviewFilterTag.LATEST -> latest
            ReviewFilterTag.HIGHEST_RATING -> highestRating
            ReviewFilterTag.LOWEST_RATING -> lowestRating
        }
    }

    fun all(count: Int): String {
        // Same rule as the translated version: 0 gives "All" and 3 gives "All (3)".
        if (count <= 0) {
            return all
        }

        return "$all ($count)"
    }

    fun withMedia(count: Int): String {
        if (count <= 0) {
            return withMedia
        }

        return "$withMedia ($count)"
    }
}
