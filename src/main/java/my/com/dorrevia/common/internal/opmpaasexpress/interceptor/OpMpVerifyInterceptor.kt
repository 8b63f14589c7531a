/*
 * Handles results that need security verification: it starts the verifier on the top activity,
 * blocks the request thread until a verifier callback arrives, then returns a failed result, marks
 * it "00", or proceeds again for a second check. Callbacks and the waiting thread meet through a
 * per-api-name lock and an identity set of signalled requests, so a callback arriving before
 * wait() is not lost. An observer registered in the constructor supplies the activity.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.interceptor

import android.app.Activity

import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap

import my.com.dorrevia.common.ActivityObservable
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.VerifyAction
import my.com.dorrevia.common.aliservice.verifier.VerifyListener
import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.processor.UapVerifyResult
import my.com.dorrevia.common.internal.opmpaasexpress.processor.VerifyProcessor
import my.com.dorrevia.common.util.LogUtils

class OpMpVerifyInterceptor<T : OpMpRequest, R : OpMpResult> :
        OpMpInterceptor<T, R> {
    @Volatile
    private var topActivity: Activity? = null
    private val uapWrapper: UapWrapper
    /**
     * One monitor per api name, created on first use; notifyAll wakes every waiter on it, and each
     * rechecks its own entry in signalled.
     */
    private val locks: MutableMap<String, Any> = ConcurrentHashMap()
    /**
     * Requests whose verifier has called back and whose waiting thread has not yet woken.
     */
    private val signalled: MutableSet<OpMpRequest> =
            Collections.synchronizedSet(Collections.newSetFromMap(IdentityHashMap<OpMpRequest, Boolean>()))

    private val observer = object : ActivityObserver {
        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            this@OpMpVerifyInterceptor.topActivity = activity
        }

        override fun onActivityDestroyed(activity: Activity) {
            super.onActivityDestroyed(activity)
            if (this@OpMpVerifyInterceptor.topActivity == activity) {
                this@OpMpVerifyInterceptor.topActivity = null
            }
        }
    }

    constructor(observable: ActivityObservable, uapWrapper: UapWrapper = UapWrapper.getInstance()) {
        this.uapWrapper = uapWrapper
        observable.registerActivityObserver(observer)
    }

    private fun checkedActivity(): Activity {
        val activity = topActivity
        // A finishing activity is rejected like a missing one, failing with "-5000" before the
        // verifier starts.
        if (activity == null || activity.isFinishing) {
            throw OpMpException("-5000", "verify failed, topActivity is null or isFinishing.")
        }
        return activity
    }

    override fun intercept(chain: OpMpInterceptor.Chain<T, R>): R {
        val wrapper = chain.wrapper
        val request = wrapper.request
        val verifyProcessor = chain.wrapper.verifyProcessor
        var result = chain.proceed(wrapper)
        // 需要校验UAP而校验失败了需要返回失败结果
        val uapResult = UapVerifyResult()

        try {
            // Loops because the result from a second verification may ask for verification again;
            // each pass runs one verifier session.
            while (verifyProcessor.needVerify(request, result)) {
                // 去UAP验证
                if (result.eventLinkId.isNotEmpty()) {
                    // An empty eventLinkId leaves the request's current value in place.
                    request.eventLinkId = result.eventLinkId
                }
                LogUtils.i("OpMpVerifyInterceptor while 当前线程" + Thread.currentThread().name)
                val activity = checkedActivity()
                // Drops a leftover signal from an earlier pass so wait blocks until this session
                // calls back.
                signalled.remove(request)
                uapWrapper.startVerify(activity, verifyProcessor.getSecurityId(request, result),
                        object : VerifyListener {
                            override fun onAction(action: VerifyAction) {
                                verifyProcessor.handleActionResult(uapResult)
                                // Each callback wakes the waiting request thread; if it fires
                                // before wait(), the signal is kept until wait() checks it.
                                notify(request)
                            }

                            override fun onResult(result: VerifyResult) {
                                LogUtils.d("UapVerifyResult =" + result.result)
                                verifyProcessor.handleVerifyResult(result, uapResult)
                                if (uapResult.isSuccess) {
                                    verifyProcessor.processRequest(request, result)
                                    LogUtils.i("OpMpVerifyInterceptor result = " + result + "  verifier 当前线程" + Thread.currentThread().name)
                                }
                                notify(request)
                            }
                        })

                LogUtils.i("OpMpVerifyInterceptor result = " + result + "  while 当前线程" + Thread.currentThread().name)
                // Returns only after consuming this request's signal, so uapResult then holds what
                // the callback set.
                wait(request)
                if (!uapResult.isSuccess) {
                    // The verifier's code and message overwrite the result handed back to the
                    // caller.
                    result.statusCode = uapResult.code
                    result.message = uapResult.msg
                    return result
                }
                LogUtils.i("OpMpVerifyInterceptor result = " + result + "   当前线程" + Thread.currentThread().name)
                if (!verifyProcessor.isNeedDoubleVerify()) {
                    // 校验成功，改状态码，不需要二次校验则直接返回
                    result.statusCode = "00"
                    return result
                }
                // 需要二次校验
                result = chain.proceed(wrapper)
            }
        } finally {
            // Wakes any thread still waiting and clears this request's pending signal, even on an
            // exception.
            notify(request)
            // notify has just added the request, so this removal keeps finished requests out of
            // the set.
            signalled.remove(request)
        }
        return result
    }

    fun notify(request: OpMpRequest) {
        // apiName must be non-null; the !! throws otherwise.
        val lock = lockFor(request.apiName!!)
        LogUtils.i("OpMpVerifyInterceptor notify = " + lock)
        if (null != lock) {
            // notifyAll() must be called while holding the lock's monitor, hence the synchronized
            // block.
            synchronized(lock) {
                signalled.add(request)
                (lock as Object).notifyAll()
            }
        }
    }

    private fun wait(request: OpMpRequest) {
        val apiName = request.apiName!!
        val lock = lockFor(apiName)
        LogUtils.i("OpMpVerifyInterceptor wait = " + lock)

        // The loop skips spurious wakeups and ones meant for other requests with the same api
        // name; remove both checks and consumes the signal.
        synchronized(lock) { while (!signalled.remove(request)) (lock as Object).wait() }
    }

    private fun lockFor(apiName: String): Any =
            synchronized(locks) { locks.getOrPut(apiName) { Object() } }

}
