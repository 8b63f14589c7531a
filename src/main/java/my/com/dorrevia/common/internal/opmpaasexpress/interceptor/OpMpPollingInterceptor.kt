/*
 * Repeats a request while its polling processor says to continue, sleeping the processor's
 * interval between attempts, and returns the last result.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.interceptor

import android.os.SystemClock

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.processor.PollingProcessor

class OpMpPollingInterceptor<T : OpMpRequest, R : OpMpResult> :
        OpMpInterceptor<T, R> {

    override fun intercept(chain: OpMpInterceptor.Chain<T, R>): R {
        val wrapper = chain.wrapper
        var result = chain.proceed(wrapper)
        val pollingProcess = wrapper.pollingProcessor as PollingProcessor<R>
        var i = 1
        // i counts calls made, so with count 3 there are at most three proceed calls and two
        // sleeps; count and interval are reread from each new result.
        while (pollingProcess.continuePolling(result) && i < pollingProcess.count(result)) {
            SystemClock.sleep(pollingProcess.interval(result))
            result = chain.proceed(wrapper)
            i++
        }
        return result
    }

}
