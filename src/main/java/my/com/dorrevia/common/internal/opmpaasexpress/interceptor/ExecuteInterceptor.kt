/*
 * Performs the request itself instead of calling chain.proceed. It first checks connectivity, then
 * sends the wrapped request through ExecuteProcessor to get a response string. It parses that
 * string into the chain's result class, chosen by the request's apiType. Failures come back as
 * OpMpException codes, except RpcException, which passes through unchanged.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.interceptor

import com.alipay.mobile.common.rpc.RpcException

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.net.OpMpNetWorkType
import my.com.dorrevia.common.internal.opmpaasexpress.processor.ExecuteProcessor
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.isNetConnected

/**
 * @desc 请求拦截器
 *
 */
internal class ExecuteInterceptor<T : OpMpRequest, R : OpMpResult> :
    OpMpInterceptor<T, R> {
    /**
     * All three handled api types parse the JSON the same way into task. Any other apiType throws
     * a plain Exception, which intercept turns into a -6000 OpMpException.
     */
    private fun getResult(request: T, result: String, task: Class<R>) =
        when (request.apiType) {
            OpMpNetWorkType.MP_CONVENTIONAL, OpMpNetWorkType.MP_ORIGINAL_DATA ->
                result.fromJson(task)
            OpMpNetWorkType.MAS -> result.fromJson(task)
            else -> {
                throw Exception("Unhandled")
            }
        }

    override fun intercept(chain: OpMpInterceptor.Chain<T, R>): R {
        // The check sits outside the try block. Because of that, the -7000 weak-connection error
        // reaches the caller as is and is not rewrapped as -6000.
        if (!ClientHelper.client.context.isNetConnected()) {
            val connectionWeakMsg = CommonMultiLangProvider().connectionWeakMsg
            throw OpMpException(
                "-7000",
                connectionWeakMsg,
                defaultMessage = connectionWeakMsg
            )
        }
        return try {
            val wrapper = chain.wrapper
            val result =
                ExecuteProcessor<T>().processorRequest(wrapper.request)
            val resultClass = chain.result
            val opMpResult = getResult(wrapper.request, result, resultClass)
            val name = Thread.currentThread().name

            LogUtils.i(" ExecuteInterceptor result = $resultClass $result  当前线程名称 = $name")
            LogUtils.i("ExecuteInterceptor 36 result = $opMpResult")

           opMpResult
        } catch (e: RpcException) {
            throw e
        } catch (e: Exception) {
            LogUtils.e(e, true)
            throw OpMpException(
                "-6000",
                CommonMultiLangProvider().requestNotSuccess
            )
        }
    }

}
