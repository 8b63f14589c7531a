package my.com.dorrevia.common.internal

import android.util.SparseArray

/**
 * The value under key, removed from the array; null when there was none.
 */
fun <T> SparseArray<T>.getAndDelete(key: Int): T? {
    val value = get(key)
    remove(key)
    return value
}
