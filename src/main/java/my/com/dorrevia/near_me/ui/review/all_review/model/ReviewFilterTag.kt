/*
 * Pairs each review filter with a filterType string; the two rating filters use RATING_DESC and
 * RATING_ASC rather than their names.
 */
package my.com.dorrevia.near_me.ui.review.all_review.model

enum class ReviewFilterTag(val filterType: String) {
    ALL("ALL"),
    WITH_MEDIA("WITH_MEDIA"),
    LATEST("LATEST"),
    HIGHEST_RATING("RATING_DESC"),
    LOWEST_RATING("RATING_ASC")
}
