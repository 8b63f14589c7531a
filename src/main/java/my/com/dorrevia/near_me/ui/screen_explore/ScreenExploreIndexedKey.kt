/*
 * Builds a list key by passing the index and the item at that index to key.
 */
package my.com.dorrevia.near_me.ui.screen_explore

class ScreenExploreIndexedKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
