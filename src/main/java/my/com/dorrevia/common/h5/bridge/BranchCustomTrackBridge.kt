/*
 * Logs a custom analytics event through BranchSdkWrapper, using the eventName, alias and data
 * fields sent by the page. The caller gets {"success":true} once the event is logged, or
 * {"success":false} if anything throws. tngdBranchTrack wraps the platform BridgeCallback in
 * APlusBridgeCallbackWrapper, while exec passes its TngdBridgeCallback straight through. Both
 * paths then share the execute method.
 */
package my.com.dorrevia.common.h5.bridge

import android.content.Context

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.aliservice.eventtrack.BranchSdkWrapper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.webView.bridge.APlusBridgeCallbackWrapper
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

const val EVENT_BRANCH_CUSTOM_TRACK = "tngdBranchTrack"

@JsBridgeCommand(name = EVENT_BRANCH_CUSTOM_TRACK)
class BranchCustomTrackBridge : BaseBridge() {
    private fun execute(context: Context?, params: JSONObject, callback: TngdBridgeCallback?) {
        try {
            val eventName = params.getString("eventName")
            val alias = params.getString("alias")

            // When "data" is absent the map stays empty and the event is still logged without
            // properties.
            val data = params.getJSONObject("data")
            val eventTrackingData = mutableMapOf<String, String>()
            // Every value is turned into a string with toValidString, because the tracking map
            // accepts only String values.
            data?.forEach { key, value ->
                eventTrackingData[key] = value.toValidString()
            }
            BranchSdkWrapper.logCustomEvent(eventName, eventTrackingData, alias)
            callback?.apply {
                JSONObject().also { result ->
                    result["success"] = true
                    sendJSONResponse(result)
                }
            }
        } catch (e: Exception) {
            callback?.apply {
                JSONObject().also { result ->
                    result["success"] = false
                    sendJSONResponse(result)
                }
            }
            LogUtils.e(Exception("tngdBranchTrack execute error by ${e.message}"), true)
        }
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        execute(null, params, callback)
    }


    @ActionFilter(EVENT_BRANCH_CUSTOM_TRACK)
    fun tngdBranchTrack(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_BRANCH_CUSTOM_TRACK)
        // If any check fails, execute is not run and this method sends no success or failure
        // reply.
        if (isCallBackValid(callback) && isActivityValid(apiContext, null) && isParamValid(
                param,
                null
            )
        ) {
            execute(
                apiContext?.activity,
                param!!,
                APlusBridgeCallbackWrapper(callback)
            )
        }
    }
}
