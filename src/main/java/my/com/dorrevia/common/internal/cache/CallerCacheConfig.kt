/*
 * Cache settings a caller attaches to a request. RpcCacheInterceptor turns them into JSON for
 * TngNetworkNetCacheConfig, and getCache returns the status string.
 */
package my.com.dorrevia.common.internal.cache

import java.io.Serializable

/**
 * desc   : 调用方配置缓存的信息
 */

data class CallerCacheConfig @JvmOverloads constructor(
    val isCacheSet: CacheStatus = CacheStatus.DEFAULT,
    var duration: Long = 0,
    var expiry: Long = 0,
    var tag: String = ""
) : Serializable {
    fun getCache(): String {
        return isCacheSet.value
    }

}
