/*
 * Gives every filter chip, by index, the same null content type after reading its entry from the
 * list.
 */
package my.com.dorrevia.near_me.ui.review.all_review

import my.com.dorrevia.near_me.ui.review.all_review.model.ShopReviewFilterGroup

class ReviewFilterContentType(
    private val items: List<ShopReviewFilterGroup>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
