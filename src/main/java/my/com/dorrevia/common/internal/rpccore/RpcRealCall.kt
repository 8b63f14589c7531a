/*
 * Runs one RPC through an interceptor chain, either directly in execute or asynchronously: enqueue
 * makes the lazy future submit a FutureTask wrapping execute, and AsyncCall waits on it and
 * reports to the callback.
 */
package my.com.dorrevia.common.internal.rpccore

import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.internal.RpcExceptionHandler

internal class RpcRealCall<T : RpcRequest, R : RpcResult, E : RpcTask>(override val wrapper: RpcWrapper<T, R, E>,
                                                                       override val result: Class<R>,
                                                                       override val task: Class<E>,
                                                                       invoker: E.(T) -> R,
                                                                       private val client: RpcClient) : RpcCall<T, R, E> {

    private lateinit var callback: RpcCallback<R>

    private val invoker: E.(T) -> R

    /**
     * Cancels the call without forcing the lazy future, so a call never enqueued is not submitted.
     */
    override fun cancel(): Boolean {
        return futureTask.cancel(true)
    }

    override fun enqueue(function: () -> RpcCallback<R>) {
        enqueueFromCreator(this, function)
    }

    override fun enqueue(callback: RpcCallback<R>) {
        this.callback = callback
        this.callback.onStart()
        // Reading future submits futureTask; AsyncCall then holds another executor thread while it
        // waits.
        client.executor.execute(AsyncCall(future, wrapper, this.callback))
    }

    override fun execute(): R {
        try {
            val list1 = this.wrapper.interceptors
            val lis2 = this.client.interceptors as List<RpcInterceptor<T, R, E>>
            // Chain order: per-call interceptors, client-wide ones, the optional mock, then
            // ExecuteInterceptor last.
            val list3 = mutableListOf<RpcInterceptor<T, R, E>>()
            list3.addAll(list1)
            list3.addAll(lis2)
            this.wrapper.mockInterceptor?.let {
                list3.add(it)
            }
            list3.add(ExecuteInterceptor())
            val realChain = RealChain(list3, 0, client.factory, result, task, invoker, wrapper)
            return realChain.proceed(this.wrapper)
        } catch (e: Exception) {
            // Every exception from the chain leaves as the result of buildRpcApiException.
            throw RpcExceptionHandler.buildRpcApiException(e)
        }
    }

    /**
     * execute runs only when the task runs, after init has set invoker.
     */
    private val futureTask = FutureTask(Callable<R> {
        execute()
    })

    // 真正执行RPC调用的逻辑，交由异步执行
    private val future: Future<R> by lazy {
        // Runs on first access only, so a second enqueue reuses the same task.
        client.executor.execute(futureTask)
        futureTask
    }

    init {
        this.invoker = invoker as (E.(T) -> R)
    }

    private class AsyncCall<T : RpcRequest, R : RpcResult, E : RpcTask>(val future: Future<R>,
                                                                        val wrapper: RpcWrapper<T, R, E>,
                                                                        val callback: RpcCallback<R>) : Runnable {
        override fun run() {
            try {
                // A positive timeOut bounds the wait, e.g. 3000 waits up to 3000 ms; on timeout
                // futureTask keeps running.
                val result: R?
                if (wrapper.timeOut > 0) {
                    // 超时设置
                    result = future.get(wrapper.timeOut, TimeUnit.MILLISECONDS)
                } else {
                    // 不设置超时则一直等待
                    result = future.get()
                }
                // A null result fails the !! check and, like an exception from onSuccess, goes to
                // onFailure.
                callback.onSuccess(result!!)
            } catch (t: Throwable) {
                try {
                    callback.onFailure(RpcExceptionHandler.buildRpcApiException(t))
                } finally {
                    // onFinish runs once on either path, even if onFailure throws.
                    callback.onFinish()
                }
                return
            }
            callback.onFinish()
        }

    }
}
