/*
 * Adapts a key lambda that takes an index and an item into the index-only key function a lazy list
 * expects.
 */
package my.com.dorrevia.merchant.near_me.discover.ui

class ListingItemKeyFunction<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {

    /**
     * An index outside items fails on the lookup before key is called.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
