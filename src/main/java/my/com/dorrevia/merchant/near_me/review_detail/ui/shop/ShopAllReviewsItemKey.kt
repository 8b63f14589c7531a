/*
 * Makes a lazy list key by passing an index and its item to key.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.shop

internal class ShopAllReviewsItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
