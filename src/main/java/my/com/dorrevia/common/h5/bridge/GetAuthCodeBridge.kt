/*
 * Requests an OAuth auth code for a web page and returns OauthManager's response as JSON. The
 * engine entry tngdGetAuthCode checks callback, params and activity before calling getAuthCode.
 * exec calls getAuthCode directly with only the app callback. getAuthCode copies fields from the
 * params into a TNGAuthRequest and attaches the device environment info. It then hands the request
 * to OauthManager, whose callback serializes the response and sends it to whichever callback is
 * set.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature

import app.environment.EnvironmentInfoHelper

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.manager.OauthManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthRequest
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthResponse
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = "tngdGetAuthCode")
class GetAuthCodeBridge : BaseBridge() {

    companion object {
        const val EVENT_AUTH_CODE = "tngdGetAuthCode"
        private val TAG = GetAuthCodeBridge::class.java.simpleName
    }

    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    fun tngdGetAuthCode(@BindingApiContext apiContext: ApiContext?,
                        @BindingCallback callback: BridgeCallback,
                        @BindingRequest param: JSONObject?) {
        logEvent(EVENT_AUTH_CODE)
        debugLog("${TAG} Requesting Auth Code")
        // Checks short-circuit in this order, and the param!! below assumes isParamValid rejects a
        // null param.
        if (!isCallBackValid(callback) || !isParamValid(param, callback) || !isActivityValid(apiContext, callback)) return
        getAuthCode(param!!, callback)
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // The engine callback is null here, so only the app callback can receive the reply, and no
        // validation runs.
        getAuthCode(params, null, tngdBridgeCallback = callback)
    }

    private fun getAuthCode(param: JSONObject, callback: BridgeCallback?, tngdBridgeCallback: TngdBridgeCallback? = null) {
        val request = TNGAuthRequest()
        with(request) {
            // fastjson getString returns null for missing keys, so absent fields stay null in the
            // request.
            clientId = param.getString("clientId")
            merchantId = param.getString("merchantId")
            // A JSON array such as ["user_info"] becomes a List<String> of one element through the
            // string round trip. A missing array gives an empty list, so scopes is never null.
            val jsonScopes = param.getJSONArray("scopes")
            if (jsonScopes != null) {
                scopes =
                    JSON.parseArray(JSON.toJSONString(jsonScopes), String::class.java)
            } else {
                scopes = ArrayList()
            }
            redirectUrl = param.getString("redirectUrl")
            extRequestId = param.getString("extRequestId")
            state = param.getString("state")
            grantType = param.getString("grantType")
            envInfo = EnvironmentInfoHelper.buildMobileEnvInfo()
        }
        LogUtils.i("JSAPI-getAuthCode.request: $request")
        OauthManager.getInstance().requestAuthCode(request, object : OauthManager.AuthCallback {
            override fun onResponse(response: TNGAuthResponse?) {
                debugLog("${TAG} Responding Auth Code")
                // A null response ends here, and neither callback gets a reply.
                response ?: return
                // Inside this object expression, javaClass names the anonymous callback class
                // rather than GetAuthCodeBridge.
                LogUtils.i("JSAPI.${javaClass.simpleName}.getAuthCode.response: ${response}")
                // Same bean-to-JSONObject round trip as in EnvInfoBridge, writing repeated
                // references out in full.
                val json = JSON.parseObject(JSON.toJSONString(response, SerializerFeature.DisableCircularReferenceDetect))
                callback?.sendJSONResponse(json)
                tngdBridgeCallback?.sendJSONResponse(json)
            }
        })
    }

}
