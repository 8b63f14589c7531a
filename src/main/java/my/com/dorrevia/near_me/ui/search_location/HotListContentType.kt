/*
 * Maps a lazy-list index to a content type by passing the Location at that index to contentType.
 */
package my.com.dorrevia.near_me.ui.search_location

private class HotListContentType(
    private val contentType: (Any?) -> Any,
    private val items: List<Location>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items.get(index = index))
    }
}
