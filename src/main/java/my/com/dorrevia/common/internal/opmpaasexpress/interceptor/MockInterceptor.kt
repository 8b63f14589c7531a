/*
 * Replaces the network call with a canned response when Mock claims the request's apiName.
 * Otherwise it passes the wrapper to the next interceptor unchanged. A mocked response is checked
 * for a failing resultStatus before it is deserialised into the chain's result class. Every error
 * is reported as an OpMpException.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.interceptor

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJson

/**
 * @desc Mock拦截器
 *
 */
internal class MockInterceptor<T : OpMpRequest, R : OpMpResult>(val mock: Mock) :
    OpMpInterceptor<T, R> {

    /**
     * The defaults give the generic -6000 error with the localized requestNotSuccess text. Both
     * mock execution failures and null mock results use it.
     */
    private fun getException(
        status: String = "-6000",
        message: String = CommonMultiLangProvider().requestNotSuccess
    ): OpMpException {
        return OpMpException(status, message)
    }

    private fun deserializeJson(text: String, clazz: Class<out R>): R {
        try {
            val jObject = JSON.parseObject(text, JSONObject::class.java).also {
                val resultStatus = it.getIntValue("resultStatus")
                val tips = it.getString("tips")
                // A resultStatus of 0 or 1000 counts as success. fastjson's getIntValue also
                // yields 0 when the key is absent, so a missing status passes too. Any other value
                // is thrown as the status: resultStatus 2001 gives status "2001".
                if (resultStatus != 0) {
                    if (resultStatus != 1000) {
                        // A missing tips on a failing status falls back to the default message.
                        throw getException(resultStatus.toString(), tips ?: CommonMultiLangProvider().requestNotSuccess)
                    }
                }
            }
            return text.fromJson(clazz)
        } catch (e: JSONException) {
            throw getException("10", "response=$text:${e.message}")
        }
    }

    override fun intercept(chain: OpMpInterceptor.Chain<T, R>): R {
        val apiName = chain.wrapper.request.apiName
        val inputJson = chain.wrapper.request.requestBody
        LogUtils.d("MockInterceptor, apiName=$apiName")
        // A null or empty apiName, or one Mock does not handle, skips mocking entirely.
        if (apiName.isNullOrEmpty() || !mock.isMock(apiName)) {
            return chain.proceed(chain.wrapper)
        }
        val resultJson = try {
            // A null requestBody fails the non-null assertion here. The catch below then turns
            // that into the generic -6000 error.
            mock.execute(apiName, inputJson!!)
        } catch (e: Exception) {
            LogUtils.e(e)
            throw getException()
        }
        LogUtils.d("MockInterceptor, resultJson=$resultJson")
        // A mock that returns null is treated as a failed request.
        if (resultJson == null) {
            throw getException()
        }
        return deserializeJson(resultJson, chain.result)
    }

}
