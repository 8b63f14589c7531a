package my.com.dorrevia.common.internal.opmpaasexpress.processor

import my.com.dorrevia.common.internal.cache.CacheConfig
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.OpMpInterceptor

/**
 * do cache
 */
interface OpMpCacheProtocol<T : OpMpRequest, R : OpMpResult> {

    /**
     * do cache handle
     */
    fun process(
        flag: String,
        cacheConfig: CacheConfig?, chain: OpMpInterceptor.Chain<T, R>
    ): R
}
