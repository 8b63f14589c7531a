/*
 * Repeats the downstream request, sleeping between attempts, for as long as a polling processor
 * asks for more. The processor comes from the argument annotated with PollingProcessor, or else is
 * EmptyPollingProcessor. It can also turn a thrown exception into a response, and it is told the
 * final attempt count.
 */
package my.com.dorrevia.common.internal.networksdk.rest.interceptor

import android.os.SystemClock
import com.torlador.networksdk.common.annotation.PollingProcessor
import com.torlador.networksdk.common.model.NetworkChain
import com.torlador.networksdk.common.model.NetworkInterceptor
import com.torlador.networksdk.common.model.NetworkResponse
import com.torlador.networksdk.common.model.rest.NetworkRestResponse
import com.torlador.networksdk.common.utils.networkSdkLog
import my.com.dorrevia.common.internal.networksdk.common.processor.EmptyPollingProcessor
import my.com.dorrevia.common.internal.networksdk.common.processor.IPollingProcessor

class PollingRestInterceptor : NetworkInterceptor {
    private fun doRequest(
        pollingProcessor: IPollingProcessor<NetworkRestResponse>,
        chain: NetworkChain
    ): NetworkResponse {
        try {
            val response = chain.next()
            return response
        } catch (ex: Throwable) {
            // If the processor returns null, the original exception is rethrown, which ends
            // polling.
            return pollingProcessor.getResultFromException(ex) ?: throw ex;
        }
    }

    override fun intercept(chain: NetworkChain): NetworkResponse {
        var pollingProcessor: IPollingProcessor<NetworkRestResponse>? = null
        chain.networkChainInfo.requestDetail.let {
            if (it.args != null && it.argAnnotationsIndexMap[PollingProcessor::class.java.simpleName] != null) {
                val arg = it.args[it.argAnnotationsIndexMap[PollingProcessor::class.java.simpleName]!!]
                networkSdkLog("Found Param annotation = ${arg.javaClass.simpleName}")
                pollingProcessor = arg as IPollingProcessor<NetworkRestResponse>
            }
        }
        if (pollingProcessor == null) {
            pollingProcessor = EmptyPollingProcessor
        }

        var response: NetworkRestResponse = doRequest(pollingProcessor!!, chain) as NetworkRestResponse
        // count includes the first request. With continuePolling always true and count(response)
        // returning 3, the loop body runs at counts 1 and 2, giving three requests and two sleeps,
        // and onPollingEnd receives 3.
        var count = 1
        while(pollingProcessor!!.continuePolling(response) && count < pollingProcessor!!.count(response)) {
            // The limit and the delay are read again from each new response, so they can change
            // between rounds; the interval is in milliseconds.
            SystemClock.sleep(pollingProcessor!!.interval(response))
            response = doRequest(pollingProcessor!!, chain) as NetworkRestResponse
            count ++
        }

        pollingProcessor!!.onPollingEnd(count, response)

        return response;
    }
}
