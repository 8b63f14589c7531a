/*
 * Provides fixed English titles for review filter options, as the preview implementation of
 * IShopReviewFilterI18n. Only ALL and WITH_MEDIA take the review count into account, and they show
 * it only when it is positive.
 */
package my.com.dorrevia.near_me.ui.review.extra

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.ui.review.all_review.model.ReviewFilterTag

/**
 * IShopReviewFilterI18n 的 Preview 用实现
 */
@ExcludeFromGeneratedJacocoReport
internal class ShopReviewFilterI18nPreview: IShopReviewFilterI18n {
    val all = "All"
    val withMedia = "With media"
    val latest = "Latest"
    val highestRating = "Highest rating"
    val lowestRating = "Lowest rating"

    /**
     * A positive count is appended in parentheses, so 5 gives "All (5)". A count of 0 or below
     * gives the bare "All".
     */
    fun all(count: Int): String {
        return if (count > 0) {
            "${all} (${count})"
        } else {
            all
        }
    }

    fun withMedia(count: Int): String {
        return if (count > 0) {
            "${withMedia} (${count})"
        } else {
            withMedia
        }
    }

    override fun getFilterOptionTitle(
        filterType: ReviewFilterTag,
        count: Int
    ): String {
        // The when is used as an expression over the enum, so it must cover every ReviewFilterTag.
        // Adding a tag fails to compile until a branch is added here. LATEST and the rating tags
        // ignore count.
        return when (filterType) {
            ReviewFilterTag.ALL -> all(count)
            ReviewFilterTag.WITH_MEDIA -> withMedia(count)
            ReviewFilterTag.LATEST -> latest
            ReviewFilterTag.HIGHEST_RATING -> highestRating
            ReviewFilterTag.LOWEST_RATING -> lowestRating
        }
    }
}
