/*
 * Passes a web page's request through to a backend endpoint and returns the reply to the page as a
 * JSON object holding one "response" field. Both entry points, the annotated tngdBasicAtlas
 * handler and exec, lead into callAtlas. callAtlas checks the sub-URL and HTTP method, then
 * launches a coroutine on ClientHelper.clientScope that runs callApi through the injected
 * IBasicNetworkRepo. A NetworkException is turned into a response string by exceptionResponse, so
 * a failed call still sends a reply. Each entry point supplies exactly one non-null callback, and
 * callAtlas reports to whichever one it gets.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.ariver.kernel.common.utils.JSONUtils
import com.alibaba.fastjson.JSONObject
import com.torlador.networksdk.common.model.NetworkResponse
import com.torlador.networksdk.common.model.exception.NetworkException

import kotlinx.coroutines.launch

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.networksdk.common.BasicNetworkRepoImpl
import my.com.dorrevia.common.internal.networksdk.common.IBasicNetworkRepo
import my.com.dorrevia.common.internal.networksdk.rest.model.H5BasicNetworkRequest
import my.com.dorrevia.common.internal.networksdk.rest.model.H5BasicNetworkResponse
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

const val EVENT_BASIC_ATLAS = "tngdBasicAtlas"

@JsBridgeCommand(name = EVENT_BASIC_ATLAS)
class BasicAtlasBridge(
    private val repo: IBasicNetworkRepo = BasicNetworkRepoImpl(),
) : BaseBridge() {

    /**
     * Only the exact, case-sensitive string "GET" goes to callGet. Anything else, such as "get" or
     * "PUT", is sent with callPost.
     */
    private suspend fun callApi(
        subUrl: String,
        httpMethod: String,
        request: H5BasicNetworkRequest
    ): H5BasicNetworkResponse {
        try {
            return if (httpMethod == "GET") {
                repo.callGet(subUrl, request)
            } else {
                repo.callPost(subUrl, request)
            }
        } catch (e: NetworkException) {
            // Only NetworkException is caught here. It is wrapped in a response object so the
            // coroutine in callAtlas can send it like a normal reply.
            return H5BasicNetworkResponse().apply {
                response = exceptionResponse(e.rawResponse, e.status, e.message ?: "")
            }
        }
    }

    private fun callAtlas(
        params: JSONObject, callback: BridgeCallback?,
        tngdBridgeCallback: TngdBridgeCallback? = null
    ) {
        val subUrl = JSONUtils.getString(params, ApiSixParam.SUB_URL.paramName)
        val httpMethod = JSONUtils.getString(params, ApiSixParam.HTTP_METHOD.paramName)
        // Both values are required. Missing or empty values get INVALID_PARAM and no network call
        // is made.
        if (subUrl.isNullOrEmpty() || httpMethod.isNullOrEmpty()) {
            callback?.sendBridgeResponse(BridgeResponse.INVALID_PARAM)
            tngdBridgeCallback?.sendJSONResponse(BridgeResponse.INVALID_PARAM.get())
            return
        }
        // A missing or empty request payload becomes "{}", so the repo is always given a JSON
        // object string.
        val requestData = JSONUtils.getString(params, ApiSixParam.REQUEST_DATA.paramName, null)
            .takeIf { !it.isNullOrEmpty() }
            ?: "{}"
        // launch returns at once, so the bridge method finishes before the reply arrives. The
        // response is sent later from the coroutine.
        ClientHelper.clientScope.launch {
            val result = callApi(subUrl, httpMethod, H5BasicNetworkRequest().apply {
                request = requestData
            })
            val responseObj = JSONObject()
            responseObj["response"] = result.response
            LogUtils.d("BasicAtlasBridge: response actual = ${result.response}")
            LogUtils.d("BasicAtlasBridge: response to be sent = $responseObj")
            callback?.sendJSONResponse(responseObj)
            tngdBridgeCallback?.sendJSONResponse(responseObj)
        }
    }

    /**
     * There are three cases. With no raw response, a JSON string is built from the status and
     * message, so status "500" and message "timeout" give
     * {"errorCode":"500","errorMessage":"timeout"}, and a null status appears as the text "null".
     * With an H5BasicNetworkResponse, its response string is passed through. Any other response is
     * serialized with toJson.
     */
    private fun exceptionResponse(
        rawResponse: NetworkResponse?,
        errorCode: String?,
        errorMessage: String
    ): String {
        return if (rawResponse == null) {
            """{"errorCode":"${errorCode}","errorMessage":"${errorMessage}"}""".trimIndent()
        } else if (rawResponse is H5BasicNetworkResponse) {
            rawResponse.response
        } else {
            rawResponse.toJson()
        }
    }

    /**
     * This handler runs on the NETWORK executor. The checks run in order and stop at the first
     * failure. The param!! below depends on isParamValid having passed.
     */
    @ActionFilter(EVENT_BASIC_ATLAS)
    @ThreadType(value = ExecutorType.NETWORK)
    fun tngdBasicAtlas(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_BASIC_ATLAS)
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, callback) || !isParamValid(
                param,
                callback
            )
        ) {
            return
        }
        callAtlas(param!!, callback)
    }

    /**
     * This entry point has no ApiContext, so no activity or callback checks are made, and all
     * replies go to the TngdBridgeCallback.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        callAtlas(params, null, callback)
    }


}
