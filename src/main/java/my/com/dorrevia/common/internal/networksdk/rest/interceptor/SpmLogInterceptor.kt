/*
 * Saves a log entry for each request that completes or fails with an Exception. It uses the
 * processor from the argument annotated with LoggingProcessor, or else a new SpmLogProcessor.
 */
package my.com.dorrevia.common.internal.networksdk.rest.interceptor

import com.torlador.networksdk.common.annotation.LoggingProcessor
import com.torlador.networksdk.common.model.NetworkChain
import com.torlador.networksdk.common.model.NetworkInterceptor
import com.torlador.networksdk.common.model.NetworkResponse
import com.torlador.networksdk.common.utils.networkSdkLog
import my.com.dorrevia.common.internal.networksdk.common.processor.ILoggingProcessor
import my.com.dorrevia.common.internal.networksdk.common.processor.SpmLogProcessor

class SpmLogInterceptor:NetworkInterceptor {
    override fun intercept(chain: NetworkChain): NetworkResponse {
        var processor:ILoggingProcessor? = null
        chain.networkChainInfo.requestDetail.let {
            if (it.args != null && it.argAnnotationsIndexMap[LoggingProcessor::class.java.simpleName] != null) {
                val arg = it.args!![it.argAnnotationsIndexMap[LoggingProcessor::class.java.simpleName]!!]
                networkSdkLog("Found Param annotation = ${arg.javaClass.simpleName}")
                processor = arg as ILoggingProcessor
            }
        }

        if (processor == null) {
            processor = SpmLogProcessor()
        }

        // Logging happens after the rest of the chain finishes, so it sees the chain info as the
        // downstream interceptors left it. On an Exception the error is logged along with it and
        // then rethrown unchanged; other Throwables skip logging.
        try {
            val response = chain.next()
            processor!!.saveLog(chain.networkChainInfo)
            return response
        } catch (e:Exception){
            processor!!.saveLog(chain.networkChainInfo,e)
            throw e
        }
    }
}
