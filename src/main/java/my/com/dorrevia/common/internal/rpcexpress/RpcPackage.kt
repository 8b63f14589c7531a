/*
 * Holds one call's request, result class and task class, plus the settings that shape it: invoker,
 * interceptors, mock, polling, timeout and verification. The fluent methods return this same
 * package for chaining. Every setting must be in place before wrapper is first read, because the
 * lazy RpcWrapper captures the values once.
 */
package my.com.dorrevia.common.internal.rpcexpress

import my.com.dorrevia.common.internal.cache.CacheConfig
import my.com.dorrevia.common.internal.cache.RpcCacheInterceptor
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.DefaultVerifyProcessor
import my.com.dorrevia.common.internal.rpccore.EmptyPollingProcessor
import my.com.dorrevia.common.internal.rpccore.MockInterceptor
import my.com.dorrevia.common.internal.rpccore.PollingProcessor
import my.com.dorrevia.common.internal.rpccore.RpcInterceptor
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpccore.RpcWrapper
import my.com.dorrevia.common.internal.rpccore.VerifyProcessor

class RpcPackage<T : RpcRequest, R : RpcResult, E : RpcTask>(
    val request: T,
    val result: Class<R>,
    val task: Class<E>
) {
    /**
     * Reading this before it is assigned throws, so check invokerInitialized first.
     */
    lateinit var invoker: (E, T) -> R
    var mockInterceptor: RpcInterceptor<T, R, E>? = null
    @Suppress("UNCHECKED_CAST")
    var pollingProcessor: PollingProcessor<R> = EmptyPollingProcessor as PollingProcessor<R>
    var interceptors: MutableList<RpcInterceptor<T, R, E>> = mutableListOf()
    var timeOut: Long = -1
    var verifyProcessor: VerifyProcessor<T, R> = DefaultVerifyProcessor()
    internal val wrapper by lazy {
        RpcWrapper(request, pollingProcessor, interceptors, mockInterceptor, timeOut, verifyProcessor)
    }

    val invokerInitialized: Boolean
        get() = ::invoker.isInitialized

    /**
     * Each call appends another cache interceptor; earlier ones stay in the list.
     */
    fun addCache(cacheConfig: CacheConfig? = null): RpcPackage<T, R, E> {
        interceptors.add(RpcCacheInterceptor(cacheConfig))
        return this
    }

    /**
     * A null mock leaves any earlier mock interceptor unchanged; a non-null one replaces it.
     */
    fun addMock(mock: Mock?): RpcPackage<T, R, E> {
        if (mock != null) {
            mockInterceptor = MockInterceptor(mock)
        }
        return this
    }


    /**
     * This changes the current verifyProcessor, so assigning a new verifyProcessor afterwards
     * drops the setting.
     */
    fun needDoubleVerify(hasDoubleVerify: Boolean): RpcPackage<T, R, E> {
        verifyProcessor.needDoubleVerify(hasDoubleVerify)
        return this
    }
}
