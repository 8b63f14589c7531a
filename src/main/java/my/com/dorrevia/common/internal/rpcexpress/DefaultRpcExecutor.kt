package my.com.dorrevia.common.internal.rpcexpress

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcCall
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask

internal class DefaultRpcExecutor<T : RpcRequest, R : RpcResult, E : RpcTask>(
  private val call: RpcCall<T, R, E>,
  private val scheduler: Scheduler
) : RpcExecutor<T, R, E> {

  override fun cancel() = call.cancel()

  override fun enqueue(listener: RpcListener<R>) {
    call.enqueue(AndroidRpcCallback(scheduler, listener))
  }

  override fun execute(): R = call.execute()

  /**
   * Resumes with the result on success; on failure the error is handed to the error handler,
   * if any, and the coroutine is resumed with the exception.
   */
  override suspend fun executeSuspend(rpcErrorHandler: RpcErrorHandler<RpcApiException>?): R = suspendCancellableCoroutine { continuation ->
    enqueue(object : RpcListener<R> {
      override fun onSuccess(result: R) {
        continuation.resume(result)
      }

      override fun onFailure(cause: RpcApiException) {
        // The handler, if any, sees the failure before the coroutine resumes with it.
        rpcErrorHandler?.handleError(cause)
        continuation.resumeWithException(cause)
      }
    })
  }
}
