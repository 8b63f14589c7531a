/*
 * Runs a security verification when a REST response requires it, and can send the request again
 * after a pass. intercept sends the request once. Then, while the chosen IUapVerifyProcessor says
 * verification is needed, it starts verification on the top activity through UapWrapper and blocks
 * the network thread on a per-request latch until a listener callback releases it. The shared
 * UapVerifyResult then decides whether to stop with an error, stop as a success, or go through the
 * chain again.
 */
package my.com.dorrevia.common.internal.networksdk.rest.interceptor

import android.app.Activity
import com.torlador.networksdk.common.annotation.UapProcessor
import com.torlador.networksdk.common.model.NetworkChain
import com.torlador.networksdk.common.model.NetworkInterceptor
import com.torlador.networksdk.common.model.NetworkResponse
import com.torlador.networksdk.common.model.rest.NetworkRestRequest
import com.torlador.networksdk.common.model.rest.NetworkRestResponse
import com.torlador.networksdk.common.utils.networkSdkLog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.VerifyAction
import my.com.dorrevia.common.aliservice.verifier.VerifyListener
import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.networksdk.common.processor.IUapVerifyProcessor
import my.com.dorrevia.common.internal.networksdk.rest.processor.DefaultUapVerifyRestProcessor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.UapVerifyResult
import my.com.dorrevia.common.util.LogUtils

internal class UapRestInterceptor : NetworkInterceptor {

    private val uapWrapper: UapWrapper

    // One latch per request, used to block the network thread while verification runs
    private val locks: MutableMap<NetworkRestRequest, Any> = ConcurrentHashMap()

    @JvmOverloads
    constructor(uapWrapper: UapWrapper = UapWrapper.getInstance()) {
        this.uapWrapper = uapWrapper
    }

    /**
     * A no-op when no latch is registered; a released latch stays open, so a callback that arrives
     * before wait() is not lost.
     */
    private fun notify(request: NetworkRestRequest) {
        val lock = locks[request]
        if (lock != null) {
            (lock as CountDownLatch).countDown()
        }
    }

    /**
     * Registers a per-request latch on first use and blocks the calling thread on it until
     * notify(request) runs.
     */
    @Throws(InterruptedException::class)
    private fun wait(request: NetworkRestRequest) {
        var lock = locks[request]
        if (lock == null) {
            lock = CountDownLatch(1)
            locks[request] = lock
        }
        (lock as CountDownLatch).await()
    }

    override fun intercept(chain: NetworkChain): NetworkResponse {
        val requestDetail = chain.networkChainInfo.requestDetail
        val request = requestDetail.rawRequest as NetworkRestRequest
        var stealthVerifyRestProcessor: IUapVerifyProcessor<NetworkRestRequest, NetworkRestResponse>? =
            null
        // Uses the same lookup as the other interceptors: the argument annotated with
        // UapProcessor, or else DefaultUapVerifyRestProcessor.
        if (requestDetail.args != null) {
            val index =
                requestDetail.argAnnotationsIndexMap[UapProcessor::class.java.simpleName]
            if (index != null) {
                val arg = requestDetail.args[index]
                networkSdkLog("Found Param annotation = " + arg.javaClass.simpleName)
                stealthVerifyRestProcessor =
                    arg as IUapVerifyProcessor<NetworkRestRequest, NetworkRestResponse>
            }
        }
        if (stealthVerifyRestProcessor == null) {
            stealthVerifyRestProcessor =
                DefaultUapVerifyRestProcessor()
        }
        var result = chain.next() as NetworkRestResponse
        // One result object is shared by every round and by both callbacks, so values from an
        // earlier round stay unless the processor overwrites them.
        val processResult = UapVerifyResult()
        try {
            while (stealthVerifyRestProcessor!!.needVerify(result)) {
                // The !! makes a missing top activity throw before verification starts; the
                // finally block still clears the lock entry.
                var thread: Activity = TopActivityProvider.getInstance().getTopActivity()!!
                // A new latch each round replaces the one the previous round's callback opened, so
                // wait() cannot return at once. Registering it before startVerify means a callback
                // that fires before wait() still releases it.
                locks[request] = CountDownLatch(1)
                uapWrapper.startVerify(
                    thread,
                    stealthVerifyRestProcessor.getSecurityId(result),
                    object : VerifyListener {
                        // An action releases the wait once the processor has recorded it in
                        // processResult; processRequest is not called on this path.
                        override fun onAction(verifyAction: VerifyAction) {
                            stealthVerifyRestProcessor.handleActionResult(processResult)
                            notify(request)
                        }

                        // On success the processor is given the request and the verification
                        // result before the waiting thread is released.
                        override fun onResult(verifyResult: VerifyResult) {
                            LogUtils.d("UapVerifyResult =" + verifyResult.getResult())
                            stealthVerifyRestProcessor.handleVerifyResult(verifyResult, processResult)
                            if (processResult.isSuccess) {
                                stealthVerifyRestProcessor.processRequest(request, verifyResult)
                            }
                            notify(request)
                        }
                    })
                // Blocks until one of the listener callbacks above releases this request
                wait(request)
                // A failed check copies the processor's code and message onto the current response
                // and returns it without sending again.
                if (!processResult.isSuccess) {
                    result.success = false
                    result.errorCode = processResult.code
                    result.errorMessage = processResult.msg
                    break
                }
                // If no second verification is needed, the current response is marked successful
                // and returned. Otherwise the request goes through the chain again, and needVerify
                // is checked on the new response.
                if (!stealthVerifyRestProcessor.isNeedDoubleVerify()) {
                    result.success = true
                    break
                }
                result = chain.next() as NetworkRestResponse
            }
        } finally {
            // Counts down any remaining latch and removes the entry, so locks keeps no finished
            // requests, including after an exception.
            notify(request)
            locks.remove(request)
        }
        return result
    }
}
