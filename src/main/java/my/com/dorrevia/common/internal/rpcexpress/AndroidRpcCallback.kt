/*
 * Adapts an RpcListener to RpcCallback. Each event is first logged by the matching dispatch
 * function on the calling thread. It is then delivered to the listener on the scheduler's target
 * thread: directly when already there, otherwise by posting it.
 */
package my.com.dorrevia.common.internal.rpcexpress

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcCallback
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.dispatchFailure
import my.com.dorrevia.common.internal.rpccore.dispatchFinish
import my.com.dorrevia.common.internal.rpccore.dispatchSpecialStatus
import my.com.dorrevia.common.internal.rpccore.dispatchStart
import my.com.dorrevia.common.internal.rpccore.dispatchSuccess

internal class AndroidRpcCallback<R : RpcResult>(
  private val scheduler: Scheduler,
  private val listener: RpcListener<in R>
) : RpcCallback<R> {

  /**
   * From another thread the block is queued, so the callback method returns before the listener
   * has seen the event.
   */
  private fun dispatch(block: () -> Unit) {
    if (scheduler.isTargetThread) {
      block()
      return
    }
    scheduler.post { block() }
  }

  override fun onStart() {
    dispatchStart()
    dispatch { listener.onStart() }
  }

  override fun onSuccess(result: R) {
    dispatchSuccess(result)
    dispatch { listener.onSuccess(result) }
  }

  override fun onFailure(cause: RpcApiException) {
    dispatchFailure(cause)
    dispatch { listener.onFailure(cause) }
  }

  override fun onSpecialStatus(cause: RpcApiException) {
    dispatchSpecialStatus(cause)
    dispatch { listener.onSpecialStatus(cause) }
  }

  override fun onFinish() {
    dispatchFinish()
    dispatch { listener.onFinish() }
  }
}
