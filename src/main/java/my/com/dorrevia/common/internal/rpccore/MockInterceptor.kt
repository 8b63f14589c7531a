/*
 * Answers configured operations with canned responses from a Mock instead of calling further down
 * the chain. intercept reads the OperationType annotation from the task method that findMethod
 * matches. If there is none, if it is empty, or if the Mock does not cover it, the call proceeds
 * as usual. Otherwise the request is serialized to JSON and given to mock.execute, and the
 * returned text is status-checked and parsed into the result class.
 */
package my.com.dorrevia.common.internal.rpccore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.findMethod
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toJson

internal class MockInterceptor<T : RpcRequest, R : RpcResult, E : RpcTask>(
    val mock: Mock
) : RpcInterceptor<T, R, E> {

    /**
     * The defaults ("-6000" with the localized not-successful message) are used when the mock
     * throws or returns null.
     */
    private fun getException(status: String = "-6000",
                              message: String = CommonMultiLangProvider().requestNotSuccess) =
        RpcApiException(status, message)

    private fun deserializeJson(text: String, clazz: Class<out R>): R {
        return try {
            JSON.parseObject(text, JSONObject::class.java).also {
                // getIntValue yields 0 when resultStatus is missing, so such a response is
                // accepted. For example, {"resultStatus":2001,"tips":"x"} throws
                // RpcApiException("2001", "x").
                val status = it.getIntValue("resultStatus")
                val title = it.getString("tips") ?: CommonMultiLangProvider().requestNotSuccess
                when (status) {
                    0, 1000 -> {}
                    else -> throw getException(status.toString(), title)
                }
            }

            text.fromJson(clazz)
        } catch (e: JSONException) {
            // Only parse failures land here. The status exception thrown above is not a
            // JSONException, so it passes through unchanged.
            throw getException("10", "response=$text:${e.message}")
        }
    }

    override fun intercept(chain: RpcInterceptor.Chain<T, R, E>): R {
        val operationType = findMethod(chain.task, chain.result,
                chain.wrapper.request::class.java)
                ?.getAnnotation(OperationType::class.java)?.value
        LogUtils.d("MockInterceptor, operationType=$operationType")
        operationType ?: return chain.proceed(chain.wrapper)

        if (operationType.isEmpty() || !mock.isMock(operationType)) {
            return chain.proceed(chain.wrapper)
        }

        val data = try {
            mock.execute(operationType, chain.wrapper.request.toJson())
        } catch (e: Exception) {
            LogUtils.e(e)
            throw getException()
        }

        LogUtils.d("MockInterceptor, resultJson=$data")
        data ?: throw getException()

        return deserializeJson(data, chain.result)
    }
}
