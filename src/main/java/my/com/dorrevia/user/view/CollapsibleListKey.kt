package my.com.dorrevia.user.view

/**
 * Computes the key for the item at the given index by passing the index and the item to [key].
 */

class CollapsibleListKey<T>(private val key: (Int, T) -> Any, private val items: List<T>) :
    Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        val item = items[index]
        // The index goes out of bounds if it is not below items.size, so callers must keep the
        // index within the list that was passed in.
        return key(index, item)
    }
}
