/*
 * Builds a flat string map describing each finished network call and reports it through
 * MonitorWrapper.behaviour under an SPM key picked by chain type. Both saveLog paths start with
 * logCommonInfo (path, HTTP status, cost, whether a raw body arrived, and the page name when the
 * V2 enhancement switch is on). The success path then adds trace id and success flag, plus error
 * fields on failure. The exception path adds either business error fields or SDK-internal error
 * codes. Each call creates its own map, so no state is kept between calls.
 */
package my.com.dorrevia.common.internal.networksdk.common.processor

import com.alipay.iap.android.common.log.MonitorWrapper
import com.google.gson.JsonParseException
import com.torlador.networksdk.common.model.NetworkChainInfo
import com.torlador.networksdk.common.model.NetworkChainType
import com.torlador.networksdk.common.model.NetworkResponse
import com.torlador.networksdk.common.model.exception.NetworkException
import com.torlador.networksdk.common.model.rest.NetworkRestResponse
import kotlin.text.take
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.quake.QuakeWrapper
import my.com.dorrevia.common.util.toValidString
import org.json.JSONException
import java.util.HashMap

/**
 * network的默认日志类<br>
 * 使用的SPM key 为: **"iap_net_response"**, API_SIX 请求使用 **"apisix_net_response"**
 */
class SpmLogProcessor : ILoggingProcessor {

    companion object {
        private const val LOG_KEY = "iap_net_response"
        private const val LOG_KEY_APISIX = "apisix_net_response"
    }

    override fun saveLog(chainInfo: NetworkChainInfo) {
        processLog(chainInfo)
    }

    override fun saveLog(chainInfo: NetworkChainInfo, e: Throwable) {
        processExceptionLog(chainInfo, e)
    }

    /**
     * 针对平台错误需要单独处理
     */
    private fun processExceptionLog(chainInfo: NetworkChainInfo, e: Throwable) {
        val paramMap = HashMap<String, String>()
        logCommonInfo(paramMap, chainInfo)
        // A NetworkException fills errorCode and errorMessage just like a business failure. JSON
        // parse errors from either org.json or Gson get the fixed SDK code -4000. Anything else
        // gets -6000 with its message, stored under sdkErrorCode and sdkErrorMessage.
        when {
            e is NetworkException -> logErrorInfo(paramMap, e.status, e.message ?: "")
            e is JSONException || e is JsonParseException -> logExceptionInfo(
                paramMap,
                "-4000",
                "JSON error"
            )
            else -> logExceptionInfo(paramMap, "-6000", e.message ?: "")
        }
        // With the switch on, the throwable's text and its direct cause are added, each cut to
        // QuakeWrapper.maxCount characters; take keeps the whole string when it is shorter, and
        // only one cause level is recorded.
        if (QuakeWrapper.isNetworkSpmEnhancementOnV2) {
            paramMap["httpErrorMsg"] =
                e.toValidString().take(QuakeWrapper.maxCount)
            val cause = e.cause
            if (null != cause) {
                paramMap["errorExt"] =
                    cause.toValidString().take(QuakeWrapper.maxCount)
            }
        }
        MonitorWrapper.behaviour(getSpmKey(chainInfo), paramMap)
    }

    private fun processLog(chainInfo: NetworkChainInfo) {
        val paramMap = HashMap<String, String>()
        logCommonInfo(paramMap, chainInfo)
        // Without a parsed response only the common fields are sent, so trace_id and isSuccess are
        // absent rather than empty.
        chainInfo.responseDetail.response?.let { response ->
            paramMap["trace_id"] = getTraceIdFromResponse(response)
            val successFlag = isSuccessFromResponse(response)
            paramMap["isSuccess"] = successFlag.toString()
            // Error fields are written only for failures; a non-REST response always counts as
            // failed and gets an empty error code and message.
            if (!successFlag) {
                logErrorInfo(paramMap, response)
            }
        }
        MonitorWrapper.behaviour(getSpmKey(chainInfo), paramMap)
    }

    private fun logCommonInfo(paramMap: MutableMap<String, String>, chainInfo: NetworkChainInfo) {
        paramMap["path"] = chainInfo.requestDetail.requestPath
        paramMap["httpStatusCode"] = chainInfo.getHttpStatusCode().toString()
        // The logInfo entry must be a String or absent for this cast; when it is absent the cost
        // is reported as "-1".
        paramMap["iapNetCost"] = chainInfo.logInfo["iapNetCost"] as String? ?: "-1"
        // "T" only means a raw body was received, whatever its content or the business outcome.
        paramMap["result"] =
            if (chainInfo.responseDetail.rawResponseBody != null) "T" else "F"
        if (QuakeWrapper.isNetworkSpmEnhancementOnV2) {
            // A missing page name is sent as an empty string, so the key is always present while
            // the switch is on.
            val pageName = TopActivityProvider.instance().currentPageName() ?: ""
            paramMap["pageName"] = pageName
        }
    }

    /**
     * 记录响应中的错误信息
     */
    private fun logErrorInfo(
        paramMap: MutableMap<String, String>,
        networkResponse: NetworkResponse
    ) {
        if (networkResponse is NetworkRestResponse) {
            logErrorInfo(paramMap, networkResponse.errorCode, networkResponse.errorMessage)
        } else {
            logErrorInfo(paramMap, "", "")
        }
    }

    /**
     * 业务错误
     */
    private fun logErrorInfo(
        paramMap: MutableMap<String, String>,
        errorCode: String,
        errorMessage: String
    ) {
        paramMap["errorCode"] = errorCode
        paramMap["errorMessage"] = errorMessage
    }

    /**
     * SDK 内部异常
     */
    private fun logExceptionInfo(
        paramMap: MutableMap<String, String>,
        errorCode: String,
        errorMessage: String
    ) {
        paramMap["sdkErrorCode"] = errorCode
        paramMap["sdkErrorMessage"] = errorMessage
    }

    /**
     * Only API_SIX chains use the apisix key; every other chain type reports under
     * iap_net_response.
     */
    private fun getSpmKey(networkChainInfo: NetworkChainInfo): String {
        return when (networkChainInfo.networkChainType) {
            NetworkChainType.API_SIX -> {
                LOG_KEY_APISIX
            }
            else -> LOG_KEY
        }
    }

    /**
     * 获取响应里的traceid
     */
    private fun getTraceIdFromResponse(networkResponse: NetworkResponse): String {
        // Only REST responses carry a trace id; other response types yield an empty string.
        return when (networkResponse) {
            is NetworkRestResponse -> networkResponse.traceId
            else -> ""
        }
    }

    /**
     * 获取响应的成功性
     */
    private fun isSuccessFromResponse(networkResponse: NetworkResponse): Boolean {
        // Non-REST responses are treated as unsuccessful, which routes them into the empty error
        // fields above.
        return when (networkResponse) {
            is NetworkRestResponse -> networkResponse.success
            else -> false
        }
    }
}
