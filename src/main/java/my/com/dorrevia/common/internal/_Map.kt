package my.com.dorrevia.common.internal

/**
 * Puts the value under the key only when it is not null; a null value leaves the map unchanged.
 */
fun <K, V : Any> MutableMap<K, V>.putIfNonNull(key: K, value: V?) {
    if (value != null) {
        put(key, value)
    }
}
