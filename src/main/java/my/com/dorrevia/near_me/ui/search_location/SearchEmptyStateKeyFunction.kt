package my.com.dorrevia.near_me.ui.search_location

/**
 * Maps a list index to the key of the item at that index.
 */
class SearchEmptyStateKeyFunction(
    private val key: (Location) -> Any,
    private val items: List<Location>,
) : (Int) -> Any {
    /**
     * Index must lie within items; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
