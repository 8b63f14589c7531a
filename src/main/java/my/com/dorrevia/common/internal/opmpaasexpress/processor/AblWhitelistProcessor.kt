/*
 * Extends the default cache processor so that a failed result with status code NF is still written
 * to the network cache when the config supports caching. The usual failure handling runs
 * afterwards.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.processor

import my.com.dorrevia.common.internal.cache.CacheConfig
import my.com.dorrevia.common.internal.cache.TngNetworkCacheManager
import my.com.dorrevia.common.internal.cache.TngNetworkNetCacheConfig
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpUnSuccessException
import my.com.dorrevia.common.util.toJson

/**
 * @Description 白名单处理
 */
class AblWhitelistProcessor<T : OpMpRequest, R : OpMpResult> :
    OpMpCacheDefaultProcessor<T, R>() {

    override fun handleRpcException(
        e: OpMpUnSuccessException,
        config: TngNetworkNetCacheConfig,
        cacheConfig: CacheConfig?
    ): Throwable {
        val exceptionResult = e.result
        if (exceptionResult != null && config.isSupportCache) {
            if ("NF" == exceptionResult.statusCode) { // 白名单业务
                /* 存储白名单 */
                val result = toJson(exceptionResult)
                // The same JSON text of the failed result is passed as both the second and the
                // third argument of saveCache.
                TngNetworkCacheManager.saveCache(
                    config,
                    result,
                    result,
                    cacheConfig?.cacheInterface
                )
            }
        }
        // Saving does not replace the base handling, and the throwable it returns is passed on
        // unchanged.
        return super.handleRpcException(e, config, cacheConfig)
    }

}
