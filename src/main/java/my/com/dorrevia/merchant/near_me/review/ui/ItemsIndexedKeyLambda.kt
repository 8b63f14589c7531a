/*
 * Function object that turns an index into a key by passing that index and its list item to the
 * key function.
 */
package my.com.dorrevia.merchant.near_me.review.ui

class ItemsIndexedKeyLambda(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(it: Int) =
        key(it, items[it])
}
