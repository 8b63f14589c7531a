/*
 * Review filter options, each carrying its filterType string.
 */
package my.com.dorrevia.merchant.near_me.review_detail.data.model

enum class ReviewFilterTag(val filterType: String) {
    ALL("ALL"),
    WITH_MEDIA("WITH_MEDIA"),
    LATEST("LATEST"),
    /**
     * The two rating sorts use a filterType that differs from their constant names.
     */
    HIGHEST_RATING("RATING_DESC"),
    LOWEST_RATING("RATING_ASC");
}
