package my.com.dorrevia.near_me.ui.search_location

/** Maps a list index to the content type of the result item at that index. */
class LocationResultsContentTypeFunction(
    private val contentType: (Location) -> Any?,
    private val items: List<Location>,
) : (Int) -> Any? {
    /**
     * The index is resolved against the same items list as the key function.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
