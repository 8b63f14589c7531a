/*
 * Handles an RPC whose response asks for a human verification challenge. The challenge runs on the
 * most recently resumed activity through UapWrapper, and the calling thread blocks until the
 * verify listener signals. The response is then either marked failed or, after a passed check,
 * returned or sent again. An ActivityObserver registered at construction tracks the top activity.
 * A lock and a signalled flag kept for each request pair the listener's notify with the blocking
 * wait.
 */
package my.com.dorrevia.common.internal.rpccore

import android.app.Activity
import java.util.concurrent.ConcurrentHashMap
import my.com.dorrevia.common.ActivityObservable
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.VerifyAction
import my.com.dorrevia.common.aliservice.verifier.VerifyListener
import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.opmpaasexpress.processor.UapVerifyResult
import my.com.dorrevia.common.util.LogUtils

internal class VerifyInterceptor<T : RpcRequest, R : RpcResult, E : RpcTask>(
  observable: ActivityObservable,
  private val uapWrapper: UapWrapper = UapWrapper.getInstance()
) : RpcInterceptor<T, R, E> {

  /**
   * Written by activity lifecycle callbacks and read by the thread running intercept, so it is
   * volatile.
   */
  @Volatile
  private var topActivity: Activity? = null
  private val observer = object : ActivityObserver {
    override fun onActivityResumed(activity: Activity) {
      super.onActivityResumed(activity)
      topActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
      super.onActivityDestroyed(activity)
      // The identity check keeps a newer resumed activity from being cleared when an older one is
      // destroyed later.
      if (topActivity === activity) topActivity = null
    }
  }

  init {
    observable.registerActivityObserver(observer)
  }

  /**
   * Throws status "-5000" when there is no usable activity to show the challenge on.
   */
  private fun checkedActivity(): Activity {
    val activity = topActivity
    if (activity == null || activity.isFinishing) throw RpcApiException("-5000",
      "verify failed, topActivity is null or isFinishing.")
    return activity
  }

  private val locks: MutableMap<RpcRequest, Object> = ConcurrentHashMap<RpcRequest, Object>()

  /**
   * Requests whose notify has arrived and not yet been consumed by wait.
   */
  private val signalled: MutableMap<RpcRequest, Boolean> = ConcurrentHashMap<RpcRequest, Boolean>()

  /**
   * Synchronizing on the map means concurrent callers for equal requests always receive the same
   * lock object.
   */
  private fun lockFor(request: RpcRequest): Object =
    synchronized(locks) { locks.getOrPut(request) { Object() } }

  internal fun notify(request: RpcRequest) {
    // Records the signal so a wait that starts later still sees it.
    val lock = lockFor(request)
    synchronized(lock) {
      signalled[request] = true
      lock.notify()
    }
  }

  // Blocks the calling thread until the verify callback calls notify(request).
  private fun wait(request: RpcRequest) {
    // Returns at once if notify already arrived for this request.
    val lock = lockFor(request)
    synchronized(lock) {
      // The loop survives spurious wakeups, and remove consumes the signal, so each notify
      // releases one wait.
      while (signalled.remove(request) == null) lock.wait()
    }
  }

  override fun intercept(chain: RpcInterceptor.Chain<T, R, E>): R {
    // 原始请求
    val request = chain.wrapper.request
    val processor = chain.wrapper.verifyProcessor
    var response = chain.proceed(chain.wrapper)
    val uapVerifyResult = UapVerifyResult()
    try {
      while (processor.needVerify(response)) {
        // Drops any signal left by an earlier round so that this wait blocks until this round's
        // callback runs.
        signalled.remove(request)
        uapWrapper.startVerify(checkedActivity(), processor.getSecurityId(response), object : VerifyListener {
          override fun onAction(action: VerifyAction) {
            processor.handleActionResult(uapVerifyResult)
            notify(request)
          }

          override fun onResult(result: VerifyResult) {
            LogUtils.d("UapVerifyResult =" + result.result)
            processor.handleVerifyResult(result, uapVerifyResult)
            if (uapVerifyResult.isSuccess) {
              processor.processRequest(request, result)
            }
            notify(request)
          }
        })
        wait(request)
        // For example, if needVerify is true and the check passes without double verify, success
        // is set and the loop ends after one round. With double verify, the request is sent again
        // and a new challenge starts while needVerify still holds.
        if (uapVerifyResult.isSuccess.not()) {
          response.success = false
          response.errorCode = uapVerifyResult.code
          response.errorMessage = uapVerifyResult.msg
          break
        } else {
          if (processor.isNeedDoubleVerify()) response = chain.proceed(chain.wrapper) else {
            response.success = true
            break
          }
        }
      }
    } finally {
      // Runs even when checkedActivity or startVerify throws. It wakes any waiter and removes this
      // request's entries so the maps do not keep them.
      notify(request)
      locks.remove(request)
      signalled.remove(request)
    }
    return response
  }
}
