/*
 * Maps an index to an item key by passing the Location at that index to key.
 */
package my.com.dorrevia.near_me.ui.search_location

private class HotListItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Location>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(items.get(index = index))
    }
}
