/*
 * Sends a web page's HTTP request to a gateway and returns the result to the page as JSON.
 * Requests come in through exec or through the engine action tngdSendHttp. The engine action wraps
 * its callback before passing it on, so both paths reach the private executeRequest. That method
 * runs the call on an IO coroutine in ClientHelper.clientScope. Success and failure are both
 * reshaped into an object with response, statusCode and responseHeader keys, so the page sees one
 * format either way.
 */
package my.com.dorrevia.common.h5.bridge

import androidx.annotation.VisibleForTesting
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.torlador.networksdk.common.model.OkHttp3Executor
import com.torlador.networksdk.common.model.exception.NetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.webView.bridge.APlusBridgeCallbackWrapper
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import okhttp3.Response

/**
 * 功能：tngdSendHttp 中台网关请求
 */
@JsBridgeCommand(name = "tngdSendHttp")
class TngdSendHttpBridge : BaseBridge() {

    companion object {
        const val EVENT_TNGD_SENDHTTP = "tngdSendHttp"
    }

    private var h5BridgeContext: BridgeCallback? = null


    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        executeRequest(params, callback)
    }

    /**
     * APlus 内执行网络请求
     */
    @VisibleForTesting
    fun executeRequest(params: JSONObject, callback: TngdBridgeCallback?) {
        // A parse failure here, such as a header that is not a JSON object, goes to the catch
        // below. The page then gets the exception format with statusCode "00" instead of no reply.
        try {
            val urlStr = toValidString(params.getString("apiName"))
            val header = params.getJSONObject("header")
            // The header object is turned back into a string and parsed into a map. The cast is
            // unchecked, so values that are not strings are not caught at this point.
            val headerMap =
                JSON.parseObject(toValidString(header), HashMap::class.java) as HashMap<String, String>
            val body = toValidString(params.getString("body"))
            LogUtils.i("url = $urlStr, header = $header,body = $body, params = $params")
            // Returns as soon as the coroutine is launched, and the reply is sent later from the
            // IO thread.
            executeRequest(urlStr, headerMap, toValidString(body), callback)
        } catch (e: Exception) {
            LogUtils.e(e, true)
            handleExceptionResponse(e, callback)
        }

    }

    /**
     * 异常响应处理
     */
    @VisibleForTesting
    fun handleExceptionResponse(
        e: Exception,
        callback: TngdBridgeCallback?
    ) {
        val jsonResponse = JSONObject()
        val response = JSONObject()
        response["message"] = toValidString(e.message)
        val networkEx = e is NetworkException
        if (networkEx) {
            response["rawResponse"] = (e as NetworkException).rawResponse
        }
        jsonResponse["response"] = response
        // A NetworkException supplies its own status and raw response. Any other exception reports
        // "00": for example, a bad header gives statusCode "00" with the exception text under
        // response.message.
        jsonResponse["statusCode"] = if (networkEx) (e as NetworkException).status else "00"
        jsonResponse["responseHeader"] = ""
        callback?.sendJSONResponse(jsonResponse)
    }

    /**
     * 成功响应处理
     */
    @VisibleForTesting
    fun handleSuccessResponse(
        response: Response,
        callback: TngdBridgeCallback?
    ) {
        val jsonResponse = JSONObject()
        try {
            // string() reads the whole body once. A null body leaves response as null instead of
            // an empty object.
            val jsonStr = response.body?.string()
            jsonResponse["response"] = if (jsonStr != null) toJson(jsonStr) else jsonStr
            jsonResponse["statusCode"] = toValidString(response.code.toString())
            val heades = JSONObject()
            // Repeated header names are merged into one comma-joined value. For example, two
            // Set-Cookie lines a and b become "a,b".
            for ((key, values) in response.headers.toMultimap()) {
                heades[key] = values.joinToString(",")
            }
            jsonResponse["responseHeader"] = heades
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
        LogUtils.i("jsonResponse = $jsonResponse")
        callback?.sendJSONResponse(jsonResponse)
    }



    /**
     * 中台sendHttp
     */
    @ActionFilter
    fun tngdSendHttp(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_TNGD_SENDHTTP)
        // The final param != null test lets Kotlin smart-cast param to non-null for the call
        // below.
        if (isCallBackValid(callback)
            && isActivityValid(apiContext, callback)
            && isParamValid(param, callback)
            && param != null) {
            h5BridgeContext = callback
            executeRequest(param, APlusBridgeCallbackWrapper(callback))
        }


    }

    /**
     * 执行行中台网关请求
     */
    private fun executeRequest(
        urlString: String,
        headerMap: Map<String, String>,
        bodyString: String,
        callback: TngdBridgeCallback?
    ) {
        // 使用协程
        ClientHelper.clientScope.launch(Dispatchers.IO) {
            // This call does blocking network I/O, which is why the launch uses Dispatchers.IO.
            // Both handlers therefore invoke the callback on that IO thread.
            try {
                val response =
                    OkHttp3Executor.executeApiRequest(
                        urlString,
                        headerMap, bodyString
                    )
                handleSuccessResponse(response, callback)
            } catch (e: Exception) {
                LogUtils.e(e, true)
                handleExceptionResponse(e, callback)
            }
        }
    }
}
