/*
 * Makes a lazy list key by passing an index and its filter group to the given key function.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.shop

import my.com.dorrevia.merchant.near_me.review_detail.data.model.ShopReviewFilterGroup

internal class ReviewFilterItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<ShopReviewFilterGroup>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
