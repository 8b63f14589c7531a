/*
 * Holds the shared executor, proxy factory and client-wide interceptors that every RpcRealCall
 * created here reads when it runs.
 */
package my.com.dorrevia.common.internal.rpccore

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class RpcClient(
    val factory: RpcFactory,
    val executor: ExecutorService = Executors.newCachedThreadPool()
) {

    internal val interceptors = mutableListOf<RpcInterceptor<*, *, *>>()

    fun <T : RpcRequest, R : RpcResult, E : RpcTask> addInterceptor(interceptor: RpcInterceptor<T, R, E>): RpcClient {
        interceptors.add(interceptor)
        return this
    }

    /**
     * 创建一个调用
     */
    fun <T : RpcRequest, R : RpcResult, E : RpcTask> newCall(
        wrapper: RpcWrapper<T, R, E>,
        result: Class<R>,
        task: Class<E>,
        invoker: E.(T) -> R
    ): RpcCall<T, R, E> {
        // Interceptors added after newCall still apply, since the call reads this list only when
        // it executes.
        return RpcRealCall(wrapper, result, task, invoker, this)
    }
}
