/*
 * Immutable value pairing an integer rating with an integer review count; equality compares both
 * fields.
 */
package my.com.dorrevia.near_me.ui.review.all_review

data class RatingData(
    val rating: Int,
    val reviewCount: Int
)
