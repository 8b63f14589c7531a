/*
 * Turns messages that the web page writes to the console into native API calls, and sends each
 * outcome back to the page as script. onConsoleMessage hands a message to handleMsgFromJs. That
 * method accepts only text that starts with the render's bridge token prefix, parses the JSON, and
 * then either completes a pending native-to-page call registered through addCallBack or builds an
 * H5NGNativeCallContext for dispatch. dispatch checks the app's permission list, then tries the
 * shared JSAPI bridges, then configured interceptors, then JsApiManager. Every reply is wrapped by
 * executeSendToRenderWrap and injected through platformSendToRender, and each completion also
 * reports elapsed time through PelnevanH5EventUtils.
 */
package com.alipay.iapminiprogram.griverh5ng.bridge

import android.text.TextUtils
import android.webkit.ConsoleMessage

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.api.PelnevanH5NGWebContainerSetting
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIError
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIInterceptorResultSender
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerAppType
import com.alipay.iapminiprogram.griverh5ng.event.PelnevanH5EventUtils
import com.alipay.iapminiprogram.griverh5ng.jsapi.JsApiManager
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.iapminiprogram.griverh5ng.utils.JSONUtils
import com.alipay.iapminiprogram.griverh5ng.utils.LoadScriptUtils
import com.alipay.miniprogram.common.jsapimanager.JSAPIBridgeManager
import com.alipay.miniprogram.common.jsapimanager.api.JSAPICallback
import com.alipay.miniprogram.common.jsapimanager.api.JSAPIContext

import java.util.concurrent.ConcurrentHashMap

/**
 * Serves one render; the render id from renderView builds both the accepted message prefix and
 * each call context.
 */
class JSNativeBridge constructor(var activityHelper: PelnevanH5NGUIContainerHelper, var renderView: Render) {
    val TAG = "JSBridgeManager"
    /**
     * Pending native-to-page calls keyed by clientId; an entry is removed as soon as the page's
     * reply with that clientId is handled, so each callback fires at most once.
     */
    var mJsbridgeCallBack = ConcurrentHashMap<String, JsbridgeCallBack>()
    /**
     * Last stage of dispatch, used only when neither a shared bridge nor an interceptor took the
     * call.
     */
    var mJsApiManager: JsApiManager = JsApiManager()

    /**
     * Receiver for the page's reply to a native-started call; callBack gets the reply's func and
     * its param object, which is an empty object when the reply carried none.
     */
    interface JsbridgeCallBack {
        fun clientId(): String
        fun callBack(jsapiName: String?, params: Map<String, Any>?)
    }

    /**
     * Maps a shared-bridge failure to the container error type; when the built error has code 0
     * and the message is null or empty it becomes emptyResponse, so (0, null) gives emptyResponse
     * while (0, "busy") keeps "busy".
     */
    private fun convertToH5NGJSAPIError(error: Int, errorMessage: String?): PelnevanH5NGJSAPIError {
        val jsapiError: PelnevanH5NGJSAPIError = PelnevanH5NGJSAPIError.newValue(error, errorMessage ?: "")
        return if (jsapiError.code == 0 && TextUtils.isEmpty(errorMessage)) {
            PelnevanH5NGJSAPIError.emptyResponse()
        } else jsapiError
    }

    /**
     * Runs one page call through the permission check, the shared bridges, the interceptors and
     * JsApiManager in that order, and a later stage runs only while no earlier one has claimed the
     * call. Results arrive through callbacks, possibly after this method returns, and each reports
     * the time since beginTime.
     */
    private fun dispatch(nativeCallContext: H5NGNativeCallContext) {
        val beginTime = System.currentTimeMillis()
        val app = activityHelper.getContainerContext()?.getContainerApp()
        // The allow-list applies only to H5Plus apps that are not tiny apps, and only when the
        // permission model and its jsapiList exist; without a list every name passes.
        if (app?.getAppType() == PelnevanH5NGWebContainerAppType.H5Plus && !app.isTinyAPP()) {
            val miniProgramAppModel = app.getMiniProgramAppModel()
            if (miniProgramAppModel != null && miniProgramAppModel.permissionModel != null && miniProgramAppModel.permissionModel!!.jsapiList != null) {
                if (!miniProgramAppModel.permissionModel!!.jsapiList!!.contains(nativeCallContext.name)) {
                    // A name missing from the list is answered with noPermission and reported, and
                    // the call goes no further.
                    executeSendToRenderWrap(nativeCallContext, errorResult(PelnevanH5NGJSAPIError.noPermission()))
                    PelnevanH5EventUtils.onJSAPIInvokeEnd(activityHelper.getContainerContext(),
                        activityHelper.getPageContext(),
                        nativeCallContext.name,
                        System.currentTimeMillis() - beginTime,
                        PelnevanH5NGJSAPIError.noPermission()
                    )
                    return
                }
            }
        }
        // True when a shared bridge accepted the call; its callback then sends the reply, so the
        // later stages are skipped.
        var handleByJSAPIManager = handleByJSAPIManager(nativeCallContext, beginTime)
        if (!handleByJSAPIManager) {
            val setting: PelnevanH5NGWebContainerSetting? = activityHelper.getContainerContext()?.webContainerSetting
            val interceptors = setting?.pelnevanH5NGJsapiInterceptors
            if (interceptors != null) {
                // Interceptors are name/handler pairs matched by exact name; the loop does not
                // stop at a match, so every matching handler whose shouldInvoke returns true is
                // invoked.
                for (interceptor in interceptors) {
                    if (interceptor.first == nativeCallContext.name) {
                        if (interceptor.second.shouldInvoke(nativeCallContext.name,
                                nativeCallContext.params,
                                activityHelper.getContainerContext(),
                                activityHelper.getPageContext())) {
                            // Params are converted from JSON into a plain map for the interceptor;
                            // its result sender replies to the page and reports the outcome,
                            // passing the error on failure or null on success.
                            interceptor.second.invoke(nativeCallContext.name,
                                JSONUtils.jsonToMap(nativeCallContext.params, HashMap()),
                                activityHelper.getContainerContext(),
                                activityHelper.getPageContext(),
                                object : PelnevanH5NGJSAPIInterceptorResultSender {
                                    override fun fail(error: PelnevanH5NGJSAPIError?) {
                                        executeSendToRenderWrap(nativeCallContext, errorResult(error))
                                        PelnevanH5EventUtils.onJSAPIInvokeEnd(activityHelper.getContainerContext(),
                                            activityHelper.getPageContext(),
                                            nativeCallContext.name,
                                            System.currentTimeMillis() - beginTime,
                                            error)
                                    }

                                    override fun success(result: Map<String, Any>?) {
                                        executeSendToRenderWrap(nativeCallContext, successResult(result))
                                        PelnevanH5EventUtils.onJSAPIInvokeEnd(activityHelper.getContainerContext(),
                                            activityHelper.getPageContext(),
                                            nativeCallContext.name,
                                            System.currentTimeMillis() - beginTime,
                                            null)
                                    }
                                })
                            // Marks the call as taken so that JsApiManager is skipped.
                            handleByJSAPIManager = true
                        }
                    }
                }
            }
        }
        if (!handleByJSAPIManager) {
            // Receives every call that no earlier stage took, together with the render view, and
            // answers through the same send-and-report pair as the other stages.
            mJsApiManager.dispatch(activityHelper,
                nativeCallContext,
                renderView,
                object : PelnevanH5NGJSAPIInterceptorResultSender {
                    override fun fail(error: PelnevanH5NGJSAPIError?) {
                        executeSendToRenderWrap(nativeCallContext, errorResult(error))
                        PelnevanH5EventUtils.onJSAPIInvokeEnd(activityHelper.getContainerContext(),
                            activityHelper.getPageContext(),
                            nativeCallContext.name,
                            System.currentTimeMillis() - beginTime,
                            error)
                    }

                    override fun success(result: Map<String, Any>?) {
                        executeSendToRenderWrap(nativeCallContext, successResult(result))
                        PelnevanH5EventUtils.onJSAPIInvokeEnd(activityHelper.getContainerContext(),
                            activityHelper.getPageContext(),
                            nativeCallContext.name,
                            System.currentTimeMillis() - beginTime,
                            null)
                    }
                })
        }
    }


    /**
     * Builds the failure payload; a null error yields only {"success": false}, otherwise errorCode
     * and errorMessage are added. The object starts empty and never receives a success key before
     * the check, so success is always false here.
     */
    private fun errorResult(error: PelnevanH5NGJSAPIError?): JSONObject {
        val result: JSONObject = JSONObject()
        if (error != null) {
            result.put("errorCode", (error.code))
            result.put("errorMessage", (error.message))

        }
        if (!result.containsKey("success")) {
            result["success"] = false
        }
        return result
    }

    /**
     * Copies the result into a JSON payload and adds success true only when that key is absent, so
     * {"a": 1} becomes {"a": 1, "success": true}, a result already holding success false keeps it,
     * and null yields {"success": true}.
     */
    private fun successResult(result: Map<String, Any>?): JSONObject {
        val resultJson: JSONObject = JSONObject(if (result == null) HashMap<String, Any>() else result)
        if (!resultJson.containsKey("success")) {
            resultJson["success"] = true
        }
        return resultJson
    }

    /**
     * Wraps a payload in the callback envelope sent to the page, echoing the page's clientId from
     * prefixStr so the page can match the reply to its request; a null payload becomes an
     * emptyResponse error.
     */
    private fun executeSendToRenderWrap(nativeCallContext: H5NGNativeCallContext, result: JSONObject?) {
        var result = result
        if (null == result) {
            result = errorResult(PelnevanH5NGJSAPIError.emptyResponse())
        }
        val message: JSONObject = JSONObject()
        message["clientId"] = nativeCallContext.prefixStr
        message["func"] = nativeCallContext.name
        message["param"] = result
        message["msgType"] = "callback"
        message["keepCallback"] = false
        platformSendToRender(message)
    }

    /**
     * Tries the bridge registered under the Common tag first and the H5NGOnly tag second; a stage
     * counts only when its bridge exists and invoke returns true, and the result is true if either
     * accepted the call.
     */
    private fun handleByJSAPIManager(nativeCallContext: H5NGNativeCallContext, beginTime: Long): Boolean {
        val jsapiBridge = JSAPIBridgeManager.getInstance().getJSAPIBridgeByType(nativeCallContext.name, "__MiniProgram.JSAPITag.Common__")
        val jsapiContext: JSAPIContext = object : JSAPIContext() {}
        jsapiContext.context = activityHelper.getContainerContext()?.getContext()
        // When there is no page context this becomes the string "null", because Kotlin's toString
        // on a null receiver yields that.
        jsapiContext.currentUrl = activityHelper.getPageContext()?.getCurrentUrl().toString()
        val jsapiCallback: JSAPICallback = object : JSAPICallback {
            override fun fail(error: Int, errorMessage: String?) {
                val errorObj = convertToH5NGJSAPIError(error, errorMessage)
                executeSendToRenderWrap(nativeCallContext, errorResult(errorObj))
                PelnevanH5EventUtils.onJSAPIInvokeEnd(activityHelper.getContainerContext(),
                    activityHelper.getPageContext(),
                    nativeCallContext.name,
                    System.currentTimeMillis() - beginTime,
                    errorObj)
            }

            override fun success(result: JSONObject?) {
                executeSendToRenderWrap(nativeCallContext, successResult(result))
                PelnevanH5EventUtils.onJSAPIInvokeEnd(activityHelper.getContainerContext(),
                    activityHelper.getPageContext(),
                    nativeCallContext.name,
                    System.currentTimeMillis() - beginTime,
                    null)
            }
        }
        // If the Common bridge is missing or declines, the H5NGOnly bridge gets the same context,
        // params and callback.
        if ((jsapiBridge == null || !jsapiBridge.invoke(jsapiContext, nativeCallContext.name, nativeCallContext.params, jsapiCallback))) {
            val h5RpcJsapiBridge = JSAPIBridgeManager.getInstance().getJSAPIBridgeByType(nativeCallContext.name, "__MiniProgram.JSAPITag.H5NGOnly__")
            return (h5RpcJsapiBridge != null && h5RpcJsapiBridge.invoke(jsapiContext, nativeCallContext.name, nativeCallContext.params, jsapiCallback))
        }
        return true
    }

    private fun platformSendToRender(message: JSONObject) {
        // The JSON text is encoded a second time so it enters the script as a quoted string
        // literal, which means _invokeJS receives a string rather than an object.
        val js = "AlipayJSBridge._invokeJS(" + JSON.toJSONString(message.toJSONString()) + ")"
        val mRenderView = renderView.renderView
        // Without a view nothing is sent, though the script is still logged.
        if (mRenderView != null) {
            // The guard skips the call when AlipayJSBridge is not an object on the page.
            mRenderView.loadUrl("javascript:(function(){if(typeof AlipayJSBridge === 'object'){" + js + "}})();")
        }
        GriverH5NGLogUtils.d(TAG, "platformSendToRender:$js")
    }

    /**
     * Register here before sending the matching call with platformSendToRenderEvent, so that the
     * reply with this clientId finds the callback instead of being dispatched as a new page call.
     */
    fun addCallBack(clientId: String, callback: JsbridgeCallBack) {
        mJsbridgeCallBack[clientId] = callback
    }

    /**
     * Starts a native-to-page call with msgType call and a null param; the page's answer comes
     * back through handleMsgFromJs under the same clientId.
     */
    fun platformSendToRenderEvent(clientId: String, func: String) {
        val json = JSONObject()
        json["clientId"] = clientId
        json["param"] = null
        json["msgType"] = "call"
        json["keepCallback"] = false
        json["func"] = func
        platformSendToRender(json)
    }

    /**
     * Returns true only when the message was a bridge message that got consumed; any exception
     * during handling is logged and reported as false.
     */
    fun onConsoleMessage(message: ConsoleMessage): Boolean {
        GriverH5NGLogUtils.d(TAG, message.message())
        return try {
            handleMsgFromJs(message)
        } catch (e: java.lang.Exception) {
            GriverH5NGLogUtils.e(TAG, "onConsoleMessage", e)
            false
        }
    }

    private fun handleMsgFromJs(consoleMessage: ConsoleMessage): Boolean {
        // Only console text starting with this render's bridge token plus the fixed marker is
        // treated as a bridge message; other console output is ignored.
        val prefix = LoadScriptUtils.getBridgeToken(renderView.getRenderId().toString()) + "h5container.message: "
        val msgText = consoleMessage.message()
        if (!TextUtils.isEmpty(msgText)) {
            if (msgText.startsWith(prefix)) {
                // Strips the prefix to leave the JSON body, so "<token>h5container.message: {...}"
                // becomes "{...}".
                val msgStr = msgText.replaceFirst(prefix.toRegex(), "")
                val msgObj = JSONUtils.parseObject(msgStr)
                if (!msgObj.isEmpty()) {
                    val clientId = JSONUtils.getString(msgObj, "clientId")
                    val func = JSONUtils.getString(msgObj, "func")
                    var param = JSONObject()
                    // A missing param, or a null from the lookup, leaves an empty object, so later
                    // stages never get null params.
                    if (JSONUtils.contains(msgObj, "param")) {
                        param = JSONUtils.getJSONObject(msgObj,
                            "param",
                            JSONObject()) ?: JSONObject()
                    }
                    // Without a clientId neither a pending reply nor a new call can be matched, so
                    // the message is rejected.
                    if (TextUtils.isEmpty(clientId)) {
                        GriverH5NGLogUtils.d(TAG, "clientId IS empty")
                        return false
                    }
                    val jsbridgeCallBack = mJsbridgeCallBack[clientId]
                    if (jsbridgeCallBack != null) {
                        // 如果有clientId 说明此次事件 是由本地主动调 js 后返回数据，直接执行此callback
                        jsbridgeCallBack.callBack(func, param)
                        mJsbridgeCallBack.remove(clientId)
                        return true
                    } else {
                        GriverH5NGLogUtils.d(TAG, "sendToNative == $func")
                        // The page's clientId is stored as prefixStr and echoed back in the reply
                        // envelope.
                        val nativeCallContext = H5NGNativeCallContext(func, param, clientId, renderView.getRenderId())
                        // An empty func is not dispatched and ends in the false return below.
                        if (!TextUtils.isEmpty(func)) {
                            // 从 js post 过来的 event，交给对应模块处理
                            try {
                                dispatch(nativeCallContext)
                            } catch (e: Exception) {
                                // Synchronous failures in dispatch still answer the page with the
                                // unknown error; unlike the other paths, no invoke-end event is
                                // reported here.
                                executeSendToRenderWrap(nativeCallContext, errorResult(PelnevanH5NGJSAPIError.unknown()))
                            }
                            return true
                        }
                    }
                } else GriverH5NGLogUtils.d(TAG, "msgText json object is empty")
            } else GriverH5NGLogUtils.d(TAG, "handleMsgFromJS token invalid! ")
        }
        // Reached for empty text, a wrong prefix, an empty JSON object or an empty func.
        return false
    }

}
