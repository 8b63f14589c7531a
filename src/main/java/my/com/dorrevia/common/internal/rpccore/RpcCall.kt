/*
 * One remote call that can run synchronously through execute, or asynchronously through enqueue,
 * and can be cancelled.
 */
package my.com.dorrevia.common.internal.rpccore

/**
 * 一次远程调用的封装
 */
interface RpcCall<T : RpcRequest, R : RpcResult, E : RpcTask> {
    /**
     * 发送请求，不返回
     */
    fun enqueue(creator: () -> RpcCallback<in R>) = enqueueFromFunction(creator)

    fun enqueue(callback: RpcCallback<in R>)

    fun execute(): R

    fun cancel(): Boolean

    val wrapper: RpcWrapper<T, R, E>

    val result: Class<R>

    val task: Class<E>
}
