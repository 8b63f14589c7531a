/*
 * Derives a review row's lazy-list key from its index and review through the supplied function.
 */
package my.com.dorrevia.near_me.ui.review.all_review

import my.com.dorrevia.merchant.api.near_me.data.ReviewItem

class ReviewListItemKey(
    private val key: (Int, Any) -> String,
    private val items: List<ReviewItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
