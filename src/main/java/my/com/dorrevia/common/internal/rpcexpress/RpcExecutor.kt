/*
 * Contract for running one RPC blocking, by listener, or as a suspend call, and for cancelling it.
 * The creator form of enqueue calls the lambda once and forwards the result to the listener form.
 */
package my.com.dorrevia.common.internal.rpcexpress

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface RpcExecutor<T : RpcRequest, R : RpcResult, E : RpcTask> {
  /**
   * 可使用协程的suspendCoroutine来连接execute和enqueue。
   */
  @Deprecated("Need to replace enqueue to execute and consider about the exception handling")
  suspend fun executeSuspend(rpcErrorHandler: RpcErrorHandler<RpcApiException>? = null): R
  fun enqueue(listener: RpcListener<R>)
  fun enqueue(creator: () -> RpcListener<R>) {
    enqueue(creator())
  }
  fun execute(): R
  fun cancel(): Boolean
}
