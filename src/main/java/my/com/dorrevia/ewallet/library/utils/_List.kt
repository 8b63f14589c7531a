package my.com.dorrevia.ewallet.library.utils

/**
 * Removes the first element matching [predicate] unless [shouldKeep] returns true for it.
 */
fun <T> MutableList<T>.findAndRemoveIfNeeded(predicate: (T) -> Boolean, shouldKeep: (T)->Boolean) {
    // Only the first element matching predicate is considered. Later matches stay in the list even
    // when removed ones would not be kept.
    val found = find(predicate)
    found?.let { item ->
        if (!shouldKeep(item)) {
            remove(item)
        }
    }
}
