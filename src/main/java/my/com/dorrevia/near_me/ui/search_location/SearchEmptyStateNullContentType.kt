package my.com.dorrevia.near_me.ui.search_location

/** Always returns null (no content type). */
object SearchEmptyStateNullContentType : (Any?) -> Any? {
    /**
     * Every item reports null, so all rows share one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
