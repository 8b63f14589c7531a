/*
 * Answers a gray-scale lookup for the key in "grayScaleKey" with a reply of the form
 * {"grayScaleStatus": true|false}. There are two entry points: the @ActionFilter method
 * getGrayScaleStatus, which validates the callback, activity and params first, and exec, the
 * JsBridgeCommand path, which passes only a TngdBridgeCallback. Both delegate to getGrayScale,
 * which computes the result once and sends the same object to whichever callback is non-null.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.aliservice.amcs.getGeneralGrayScaleStatus
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = "getGrayScaleStatus")
class GrayScaleStatusBridge : BaseBridge() {

    private fun getGrayScale(param: JSONObject?, callback: BridgeCallback?, jsCallback: TngdBridgeCallback? = null) {
        val grayScaleStatus: Boolean
        // A null param or a missing grayScaleKey throws a NullPointerException at these non-null
        // assertions, before any reply is sent.
        val grayScaleKey = param!!.getString("grayScaleKey")
        grayScaleStatus = getGeneralGrayScaleStatus(grayScaleKey!!)
        val result = JSONObject()
        result.put("grayScaleStatus", grayScaleStatus)
        debugLog("JSAPI.${GrayScaleStatusBridge::class.java.simpleName}.getGrayScaleStatus.response: $result")
        callback?.sendJSONResponse(result)
        jsCallback?.sendJSONResponse(result)
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // This path skips the callback, activity and param checks that getGrayScaleStatus
        // performs.
        getGrayScale(params, null, callback)
    }

    @ActionFilter
    @Deprecated(
            message = "use tngdGrayScaleWrapper function instead, doc: https://docs.example/wiki/spaces/MTH/pages/60360632/GrayScale+Conformity"
    )
    fun getGrayScaleStatus(
            @BindingApiContext apiContext: ApiContext?,
            @BindingCallback callback: BridgeCallback?,
            @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_GRAY_SCALE)
        if (!isCallBackValid(callback)
                || !isActivityValid(apiContext, callback)
                || !isParamValid(param, callback)) {
            return
        }
        getGrayScale(param, callback)
    }

    companion object {
        /**
         * This is the event name passed to logEvent on each getGrayScaleStatus call.
         */
        const val EVENT_GRAY_SCALE = "getGrayScaleStatus"
    }
}
