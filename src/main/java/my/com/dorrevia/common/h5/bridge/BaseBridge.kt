/*
 * Serves as the base for bridge handlers that answer two callers: the mini-program container,
 * which uses BridgeCallback, and the WebView, which uses TngdBridgeCallback. The guard methods
 * report a failure through the callback where they can and return false, so a caller checks them
 * in turn and returns at the first false. The result helpers build one JSON shape, with a success
 * flag, a data object holding a description, and an optional error code, and they come in
 * overloads for each callback type.
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Activity
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

abstract class BaseBridge : SimpleBridgeExtension(), IBridgeCommand {

    companion object {
        /**
         * For example, a failure gives {"success": false, "data": {"description": msg}, "error":
         * code}, and a success gives {"success": true}.
         */
        const val PARAM_SUCCESS = "success"
        const val PARAM_DESCRIPTION = "description"
        const val PARAM_DATA = "data"
        const val ERROR_CODE = "error"
    }

    /**
     * A null message is skipped rather than logged.
     */
    fun debugLog(message: String?) {
        if (message != null) {
            LogUtils.d(message)
        }
    }

    /**
     * Falls back to the top activity when the context has none or its activity is finishing or
     * destroyed. The !! throws if there is no top activity either.
     */
    protected open fun getActivity(apiContext: ApiContext?): Activity {
        var activity = apiContext?.activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            activity = TopActivityProvider.getInstance().getTopActivity()!!
        }
        return activity
    }

    /**
     * This checks only that an activity exists; unlike getActivity, it does not check whether the
     * activity is finishing or destroyed.
     */
    protected fun isActivityValid(apiContext: ApiContext?, bridgeCallback: BridgeCallback?): Boolean {
        if (apiContext == null || apiContext.activity == null) {
            debugLog("activity is null.")
            bridgeCallback?.sendBridgeResponse(BridgeResponse.Error(3, "Activity is Empty"))
            return false
        }
        return true
    }

    protected open fun isCallBackValid(bridgeCallback: BridgeCallback?): Boolean {
        return bridgeCallback != null
    }

    /**
     * Returns true when param is present or when there is no callback to report to. So param null
     * with callback null passes, and param null with a callback present fails.
     */
    protected fun isJsParamsValid(param: JSONObject?, bridgeCallback: TngdBridgeCallback?): Boolean {
        return param != null || bridgeCallback == null
    }

    protected open fun isCallBackValid(bridgeCallback: TngdBridgeCallback?): Boolean {
        return bridgeCallback != null
    }

    /**
     * A page counts as valid only when it has an app bound.
     */
    protected open fun isPageValid(page: Page?): Boolean {
        return page != null && page.app != null
    }

    protected fun isParamValid(param: JSONObject?, bridgeCallback: BridgeCallback?): Boolean {
        if (param == null) {
            debugLog("param is null.")
            bridgeCallback?.sendBridgeResponse(BridgeResponse.Error(3, "Param is Empty"))
            return false
        }
        return true
    }

    protected fun logEvent(event: String?) {
        event?.let { LogUtils.i("JSBridgePlugin $it") }
    }

    /**
     * For example, message "timeout" sends {"success": false, "data": {"description": "timeout"}}.
     */
    protected fun sendErrorResult(bridgeCallback: BridgeCallback?, message: String?) {
        val result = JSONObject()

        val data = JSONObject()
        data[PARAM_DESCRIPTION] = message
        result[PARAM_SUCCESS] = false
        result[PARAM_DATA] = data

        bridgeCallback?.sendJSONResponse(result)
    }

    protected fun sendSuccessResult(bridgeCallback: BridgeCallback?) {
        val result = JSONObject()
        result[PARAM_SUCCESS] = true

        bridgeCallback?.sendJSONResponse(result)
    }
    fun sendErrorResult(bridgeCallback: TngdBridgeCallback?, message: String?) {
        val result = JSONObject()

        val data = JSONObject()
        data[PARAM_DESCRIPTION] = message
        result[PARAM_SUCCESS] = false
        result[PARAM_DATA] = data

        bridgeCallback?.sendJSONResponse(result)
    }

    /**
     * The extra map is applied after the success flag, so a "success" key in the map replaces
     * true. The same object goes to both callbacks that are non-null.
     */
    protected fun sendSuccessResult(
            aPlusCallback: BridgeCallback?,
            tngdCallback: TngdBridgeCallback?,
            extraResultMap: Map<String, Any?>
    ) {
        val result = JSONObject()
        result[PARAM_SUCCESS] = true
        result.putAll(extraResultMap)

        aPlusCallback?.sendJSONResponse(result)
        tngdCallback?.sendJSONResponse(result)
    }

    fun sendSuccessResult(bridgeCallback: TngdBridgeCallback?) {
        val result = JSONObject()
        result[PARAM_SUCCESS] = true

        bridgeCallback?.sendJSONResponse(result)
    }

    /**
     * The error code goes under the "error" key as a String, next to the data object.
     */
    fun sendErrorResult(bridgeCallback: BridgeCallback?, message: String?, errorCode: String?) {
        val result = JSONObject()

        val data = JSONObject()
        data[PARAM_DESCRIPTION] = message
        result[PARAM_SUCCESS] = false
        result[PARAM_DATA] = data
        result[ERROR_CODE] = errorCode

        bridgeCallback?.sendJSONResponse(result)
    }
    protected fun sendErrorResult(bridgeCallback: TngdBridgeCallback?, message: String?, errorCode: String?) {
        val result = JSONObject()

        val data = JSONObject()
        data[PARAM_DESCRIPTION] = message
        result[PARAM_SUCCESS] = false
        result[PARAM_DATA] = data
        result[ERROR_CODE] = errorCode

        bridgeCallback?.sendJSONResponse(result)
    }

    /**
     * A bridge that only serves the mini-program container has no WebView command; a call through
     * the WebView path does nothing.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
    }
}
