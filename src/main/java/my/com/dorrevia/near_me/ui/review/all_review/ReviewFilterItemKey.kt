/*
 * Builds a lazy-list key for a filter chip by passing its index and group to the supplied key
 * function.
 */
package my.com.dorrevia.near_me.ui.review.all_review

import my.com.dorrevia.near_me.ui.review.all_review.model.ShopReviewFilterGroup

class ReviewFilterItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<ShopReviewFilterGroup>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
