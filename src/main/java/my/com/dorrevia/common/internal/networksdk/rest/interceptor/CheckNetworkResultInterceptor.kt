/*
 * Turns exceptions thrown further down the chain into NetworkExceptions and has a result processor
 * check successful calls. intercept takes the processor from the request argument annotated with
 * ResultCheckerProcessor, or else builds a CheckResultRestProcessor from the request path, and
 * then runs the rest of the chain. Timeouts and unverified SSL peers get fixed status codes, and
 * the SSL case also triggers a kick-out with a localized message. The processor maps all other
 * exceptions.
 */
package my.com.dorrevia.common.internal.networksdk.rest.interceptor

import com.torlador.networksdk.common.annotation.ResultCheckerProcessor
import com.torlador.networksdk.common.model.NetworkChain
import com.torlador.networksdk.common.model.NetworkInterceptor
import com.torlador.networksdk.common.model.NetworkResponse
import com.torlador.networksdk.common.model.exception.NetworkException
import com.torlador.networksdk.common.utils.networkSdkLog
import java.net.SocketTimeoutException
import javax.net.ssl.SSLPeerUnverifiedException
import my.com.dorrevia.common.internal.networksdk.common.processor.ICheckResultProcessor
import my.com.dorrevia.common.internal.networksdk.rest.model.KickOutExecutor
import my.com.dorrevia.common.internal.networksdk.rest.processor.CheckResultRestProcessor
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider

internal class CheckNetworkResultInterceptor : NetworkInterceptor {
    private fun generateNetworkException(statusCode: String, message: String): Throwable {
        return NetworkException(statusCode, message)
    }

    private fun socketTimeout(throwable: SocketTimeoutException): Throwable {
        networkSdkLog("Exception = $throwable")
        return generateNetworkException("-2000", "time out")
    }

    /**
     * The localized SSL-expired message is passed to sslKickOut and also becomes the message of
     * the status 5000 exception.
     */
    private fun sslException():Throwable{
        var message = CommonMultiLangProvider().sslExpiredMsg
        KickOutExecutor().sslKickOut(message)
        return generateNetworkException("5000", message)
    }

    override fun intercept(chain: NetworkChain): NetworkResponse {

        var processor: ICheckResultProcessor? = null
        chain.networkChainInfo.requestDetail.let {
            // argAnnotationsIndexMap maps an annotation's simple name to the position of the
            // annotated argument in args.
            if (it.args != null && it.argAnnotationsIndexMap[ResultCheckerProcessor::class.java.simpleName] != null) {
                val arg = it.args[it.argAnnotationsIndexMap[ResultCheckerProcessor::class.java.simpleName]!!]
                networkSdkLog("Found Param annotation = ${arg.javaClass.simpleName}")
                processor = arg as ICheckResultProcessor
            }
        }

        if (processor == null) {
            processor = CheckResultRestProcessor(chain.networkChainInfo.requestDetail.requestPath)
        }

        val resp: NetworkResponse
        // Catch order matters: timeouts and SSL peer failures must come before the general
        // Exception branch, or they would reach the processor instead of getting their fixed
        // status codes. Throwables that are not Exceptions pass through unchanged.
        try {
            resp = chain.next()
        } catch (e: NetworkException) {
            networkSdkLog("Raw Exception = $e status = ${(e as NetworkException).status} message = ${(e as NetworkException).message}")
            var exception: NetworkException = processor!!.checkResult(e)
            networkSdkLog("Exception = $exception status = ${(exception as NetworkException).status} message = ${(exception as NetworkException).message}")
            throw exception
        } catch (timeException: SocketTimeoutException) {
            networkSdkLog("Raw Exception = $timeException message = ${timeException.message}")
            val socketException = socketTimeout(timeException)
            throw socketException
        } catch (sSLException: SSLPeerUnverifiedException) {
            networkSdkLog("Raw Exception = $sSLException message = ${sSLException.message}")
            val socketException = sslException()
            throw socketException
        } catch (e: Exception) {
            networkSdkLog("Raw Exception = $e message = ${e.message}")
            var exception: NetworkException = processor!!.checkResult(e)
            networkSdkLog("Exception = $exception status = ${(exception as NetworkException).status} message = ${(exception as NetworkException).message}")
            throw exception
        }
        // This runs only when the chain returned normally; the processor inspects the finished
        // chain info, and the response is returned only if that check returns.
        processor!!.checkResult(chain.networkChainInfo)
        return resp
    }
}
