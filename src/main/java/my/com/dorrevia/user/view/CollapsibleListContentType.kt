package my.com.dorrevia.user.view

/**
 * Returns the content type for the item at the given index, which is always null.
 */

class CollapsibleListContentType(private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The lookup is kept so that an index out of range still fails here, even though the
        // result is always null.
        items[index]
        return null
    }
}
