/*
 * Three cache states; value holds each state's string, and DEFAULT's is empty.
 */
package my.com.dorrevia.common.internal.cache

/**
 * desc   : 缓存状态
 */

enum class CacheStatus(var value: String) {
    DEFAULT(""),
    ENABLE("true"),
    DISABLE("false");
}
