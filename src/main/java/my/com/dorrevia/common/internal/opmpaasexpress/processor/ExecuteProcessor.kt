/*
 * Sends an OpMpRequest over one of two RPC paths and turns the reply into a string or an
 * OpMpException. processorRequest picks the path from apiType. requestMpData wraps the body in the
 * mPaaS envelope and reads the reply's "body" object, while requestMasData sends the body
 * unchanged and reads "jm". queryResult turns every outcome into a BaseResult with code "000" on
 * success or "404" otherwise, and the deal functions then unwrap that result or throw.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.processor

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alipay.mobile.common.rpc.RpcException

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.internal.opmpaasexpress.BaseResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.net.AblRpcHelper
import my.com.dorrevia.common.internal.opmpaasexpress.net.OpMpNetWorkType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString

internal class ExecuteProcessor<T : OpMpRequest> {

    /**
     * Fallback for an empty, unparsable or keyless reply: code "404", the original request body as
     * data, and a translated generic error message.
     */
    private fun createDefaultResult(request: T): BaseResult {
        val baseResult = BaseResult()
        baseResult.code = "404"
        baseResult.data = request.requestBody
        baseResult.msg = translate("network.mpaas.errormsg.default", R.string.mpaas_error)
        return baseResult
    }

    /**
     * Success needs both code "000" and non-empty data; any other combination turns the result's
     * code and msg into an OpMpException.
     */
    private fun dealGateWayResult(baseResult: BaseResult): String {
        if (TextUtils.equals("000", baseResult.code) && !TextUtils.isEmpty(
                baseResult.data
            )
        ) {
            return baseResult.data!!
        } else {
            throw OpMpException(baseResult.code!!, baseResult.msg!!)
        }
    }

    /**
     * Failures other than RpcException, including JSON parse errors, collapse into the default
     * result, while RpcException is rethrown unchanged.
     */
    private fun queryResult(
        request: T,
        requestBodyProvider: (T) -> String,
        resultKey: String
    ): BaseResult {
        val apiName = request.apiName
        try {
            var requestBody = requestBodyProvider(request)
            val qualifyResult = if (OpMpNetWorkType.MAS == request.apiType) {
                AblRpcHelper.rpcMasCall(
                    apiName,
                    requestBody,
                    ClientHelper.getTngBuildConfig().clientId,
                    TNGLanguageStoreManager.getAcceptLanguage()
                )
            } else {
                AblRpcHelper.rpcCall(
                    apiName,
                    requestBody,
                    ClientHelper.getTngBuildConfig().clientId,
                    TNGLanguageStoreManager.getAcceptLanguage()
                )
            }

            // An empty reply and a reply that parses to null both fall back to the 404 result.
            if (TextUtils.isEmpty(qualifyResult)) {
                return createDefaultResult(request)
            }
            val jsonObject = JSON.parseObject(qualifyResult)
            if (jsonObject == null) {
                return createDefaultResult(request)
            }
            // Only the object under resultKey becomes data; a reply without that key leaves the
            // try block and reaches the default result at the end.
            val contentObject = jsonObject.getJSONObject(resultKey)
            if (contentObject != null) {
                val baseResult = BaseResult()
                baseResult.code = "000"
                baseResult.data = contentObject.toString()
                baseResult.msg = "Successful"
                return baseResult
            }
        } catch (e: RpcException) {
            throw e
        } catch (e: Exception) {
            return createDefaultResult(request)
        }
        return createDefaultResult(request)
    }

    private fun requestMasData(request: T): BaseResult {
        return queryResult(request, {
            return@queryResult it.requestBody.toValidString()
        }, "jm")
    }

    /**
     * For example, a body {"a":1} with captchaEnable set is sent as
     * [{"_requestBody":{"header":{...},"body":{"a":1,"captchaEnable":...}}}]; captchaEnable is
     * added only when it is non-null.
     */
    private fun requestMpData(request: T): BaseResult {
        return queryResult(request, { it ->
            return@queryResult MpaasUtil.toMpaasJson(
                it.requestBody!!
            ) { outBody, innerBody ->
                if (request.captchaEnable != null) {
                    innerBody.put("captchaEnable", request.captchaEnable)
                }
                outBody.put("body", innerBody)
            }
        }, "body")
    }

    /**
     * MP_CONVENTIONAL returns only the body object's text, MP_ORIGINAL_DATA returns the whole
     * serialized BaseResult, and MAS goes through dealMasResult; any other type returns an empty
     * string without sending a request.
     */
    fun processorRequest(request: T): String {
        return when (request.apiType) {
            OpMpNetWorkType.MP_CONVENTIONAL -> {
                dealGateWayResult(requestMpData(request))
            }
            OpMpNetWorkType.MAS -> {
                dealMasResult(requestMasData(request))
            }
            OpMpNetWorkType.MP_ORIGINAL_DATA -> {
                val baseResult = requestMpData(request)
                if ("000" == baseResult.code) {
                    return baseResult.toJson()
                }
                throw OpMpException(baseResult.code!!, baseResult.msg!!)
            }
            else -> ""
        }
    }
}
