package my.com.dorrevia.funding.storage

/**
 * A cached value together with whether it exists.
 */
class TngCache<T> (
    val value: T, val isExist: Boolean = true)
