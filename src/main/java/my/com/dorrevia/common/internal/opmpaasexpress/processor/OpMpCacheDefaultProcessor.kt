/*
 * Serves an OpMp request from a local cache when it can and otherwise runs the rest of the
 * interceptor chain. The cache entry is keyed by API name and request body and tagged with the
 * given flag. A cached JSON string is returned when caching is supported and the config does not
 * ask to save without reading. A fresh result is cached whenever caching is supported.
 * Unsuccessful results go through the overridable handleRpcException, and other errors are
 * converted by RpcExceptionHandler.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.processor

import my.com.dorrevia.common.internal.RpcExceptionHandler
import my.com.dorrevia.common.internal.cache.CacheConfig
import my.com.dorrevia.common.internal.cache.TngNetworkCacheManager
import my.com.dorrevia.common.internal.cache.TngNetworkNetCacheConfig
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpUnSuccessException
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.OpMpInterceptor
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.LogUtils

/**
 * default cache processor handler
 */
open class OpMpCacheDefaultProcessor<T : OpMpRequest, R : OpMpResult> : OpMpCacheProtocol<T, R> {
    /**
     * By default the unsuccess exception is rethrown as it is; an override may instead return a
     * Throwable, which process then throws.
     */
    open fun handleRpcException(
        e: OpMpUnSuccessException,
        config: TngNetworkNetCacheConfig, cacheConfig: CacheConfig?
    ): Throwable {
        throw e
    }

    override fun process(
        flag: String,
        cacheConfig: CacheConfig?, chain: OpMpInterceptor.Chain<T, R>
    ): R {
        val apiName = chain.wrapper.request.apiName
        val body = chain.wrapper.request.requestBody
        LogUtils.d("CacheInterceptor-OpMpCacheInterceptor, apiName=$apiName")
        val config = TngNetworkNetCacheConfig(apiName, body)
        config.flag = flag
        // saveCacheAndNotRead skips only this read; the fresh result below is still saved.
        if (config.isSupportCache && (cacheConfig == null || !cacheConfig.saveCacheAndNotRead)) {
            //get cache
            val cache = TngNetworkCacheManager.readCache(config)
            if (!cache.isNullOrEmpty()) {
                try {
                    //return cache
                    return fromJson(
                        cache, chain.result
                    ) as R
                } catch (e: Exception) {
                    LogUtils.e(e, true)
                }
            }
        }
        try {
            //request
            val result: R = chain.proceed(chain.wrapper)
            if (config.isSupportCache) {
                val toJson = result.toJson()
                //save cache
                TngNetworkCacheManager.saveCache(
                    config,
                    toJson,
                    toJson,
                    cacheConfig?.cacheInterface
                )
            }
            return result
        } catch (e: OpMpUnSuccessException) {
            throw handleRpcException(e, config, cacheConfig)
        } catch (e: Exception) {
            LogUtils.e(e, true)
            //to tngd exception
            throw RpcExceptionHandler.handleOpMpException(e)
        }
    }
}
