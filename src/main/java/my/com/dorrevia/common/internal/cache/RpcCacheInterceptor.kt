/*
 * Caches RPC results by the OperationType annotation on the called method. intercept builds a
 * TngNetworkNetCacheConfig from the annotation value and the request's caller settings. It returns
 * a cached result when one is found, or else runs the chain and saves the new result. Without the
 * annotation nothing is read or saved.
 */
package my.com.dorrevia.common.internal.cache

import com.alipay.mobile.framework.service.annotation.OperationType
import java.lang.reflect.Method
import java.security.NoSuchAlgorithmException
import my.com.dorrevia.common.internal.rpccore.RpcInterceptor
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.findMethod
import my.com.dorrevia.common.util.toJson

/**
 * 根据 OperationType 注解读取或保存 RPC 结果缓存的拦截器
 */
open class RpcCacheInterceptor<T : RpcRequest, R : RpcResult, E : RpcTask>(private val cacheConfig: CacheConfig?) : RpcInterceptor<T, R, E> {

    /**
     * Saves only when the per-operation config exists and supports caching; a null config (no
     * annotation) skips saving.
     */
    private fun saveCache(cacheConfig: TngNetworkNetCacheConfig?, result: R, cache: CacheConfig?) {
        if (cacheConfig?.isSupportCache == true) {
            TngNetworkCacheManager.saveCache(cacheConfig, result, cache?.cacheInterface ?: null)
        }
    }

    /**
     * With no caller settings, an empty string is passed instead of JSON.
     */
    private fun setCacheRequestParameter(callerCacheConfig: CallerCacheConfig?): String {
        return callerCacheConfig?.toJson() ?: ""
    }

    @Throws(IllegalAccessException::class, InterruptedException::class, NoSuchAlgorithmException::class)
    override fun intercept(chain: RpcInterceptor.Chain<T, R, E>): R {
        val method: Method? = findMethod(chain.task, chain.result, chain.wrapper.request.javaClass)
        val opType: OperationType? = method?.getAnnotation(OperationType::class.java)
        // Stays null unless the annotation is found; it is assigned inside apply and later decides
        // whether saveCache runs.
        var cacheConfig: TngNetworkNetCacheConfig? = null
        opType?.apply {
            val operationType = value
            LogUtils.i("WQInterceptor operationType:$operationType")
            cacheConfig = TngNetworkNetCacheConfig(operationType, setCacheRequestParameter(chain.wrapper.request.cacheConfig))
            LogUtils.i("WQInterceptor${chain.result}")
            // Two configs meet here: the local per-operation one, and this interceptor's
            // CacheConfig, reached through this@RpcCacheInterceptor. When saveCacheAndNotRead is
            // true, reading is skipped, but the result is still saved after proceeding.
            if (cacheConfig?.isSupportCache == true && (this@RpcCacheInterceptor.cacheConfig?.saveCacheAndNotRead != true)) {
                val resultRead: R? = TngNetworkCacheManager.readCache(cacheConfig, chain.result)
                // A hit returns from intercept itself, so chain.proceed is never called and
                // nothing is saved again.
                resultRead?.apply { return@intercept resultRead }
            }
        }
        val result = chain.proceed(chain.wrapper)
        saveCache(cacheConfig, result, this.cacheConfig)
        return result

    }
}
