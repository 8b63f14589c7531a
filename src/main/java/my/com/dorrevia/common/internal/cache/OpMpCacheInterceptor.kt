/*
 * Hands cache handling for OpMp requests to the given OpMpCacheProtocol. intercept passes the
 * protocol its own flag, the optional CacheConfig and the chain, and returns whatever process
 * produces.
 */
package my.com.dorrevia.common.internal.cache

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.OpMpInterceptor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.OpMpCacheProtocol

/**
 * desc   : 将缓存处理交给 OpMpCacheProtocol 的拦截器
 */

class OpMpCacheInterceptor<T : OpMpRequest, R : OpMpResult>(private val cacheConfig: CacheConfig?, private val opMpCacheProtocol: OpMpCacheProtocol<T, R>) : OpMpInterceptor<T, R> {

    /**
     * Passed as the first argument of every process call, leading space included.
     */
    private val flag: String = " OpMpCacheInterceptor"


    override fun intercept(chain: OpMpInterceptor.Chain<T, R>): R {
        return opMpCacheProtocol.process(flag, cacheConfig, chain)
    }

}
