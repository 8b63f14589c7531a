/*
 * Gives every review row, by index, a null content type after reading its entry from items.
 */
package my.com.dorrevia.near_me.ui.review.all_review

import my.com.dorrevia.merchant.api.near_me.data.ReviewItem

class ReviewListItemContentType(
    private val items: List<ReviewItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
