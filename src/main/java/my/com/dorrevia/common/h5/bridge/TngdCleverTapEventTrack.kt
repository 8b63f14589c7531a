/*
 * Forwards an H5 page's tracking event to CleverTapTracker.push through two entry points: exec,
 * used by the app's own bridge dispatcher, and an ariver ActionFilter method. Both read
 * "eventName" and the nested "params" object from the request. They push the event only when
 * "params" is present, then answer {"success": true}. An exception while reading or pushing
 * answers {"success": false} instead. When the BaseBridge validation helpers reject the request,
 * the code below sends nothing itself.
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
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * CleverTap 事件跟踪bridge
 *
 * eg:
 *      this.h5Bridge.call('tngdCleverTapEventTrack', {eventName: 'custom_event_1', params: {a: 'Event 1', b: 2, c: '2002-02-02 00:00:00'}},
 *      function(data) {
 *      console.log(data)
 *      });
 *
 */
@JsBridgeCommand(name = TngdCleverTapEventTrack.EVENT_TNGD_CLEVERTAP_EVENT_TRACK)
class TngdCleverTapEventTrack : BaseBridge() {
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        if (isJsParamsValid(params, callback)) {
            val res = JSONObject()
            try {
                // A missing "params" gives a null map, so the push is skipped but success is still
                // reported; for example {eventName: "a"} answers {"success": true}.
                val data = params.getJSONObject("params")?.toMutableMap()
                // The event name is read with get and converted with toString, and the mutable
                // copy built above is passed as the event properties.
                data?.let { CleverTapTracker.push(params.get("eventName").toString(), data) }
                res.put("success", true)
                callback?.sendJSONResponse(res)
            } catch (e: Exception) {
                // Only exceptions thrown inside the try reach this branch, so a failed push and a
                // malformed request give the same answer.
                res.put("success", false)
                callback?.sendJSONResponse(res)
            }
        }
    }


    /**
     * The constant feeds the JsBridgeCommand annotation and must equal the name the page passes to
     * h5Bridge.call.
     */
    companion object {
        const val EVENT_TNGD_CLEVERTAP_EVENT_TRACK = "tngdCleverTapEventTrack"
    }

    /**
     * ariver @ActionFilter 方式调用
     *
     */
    @ActionFilter
    fun tngdCleverTapEventTrack(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        // The checks run left to right and stop at the first failure, so the activity and
        // parameter checks are skipped once the callback check fails.
        if (isCallBackValid(callback)
            && isActivityValid(apiContext, callback)
            && isParamValid(param, callback)
        ) {
            val res = JSONObject()
            try {
                // The explicit null test lets the compiler smart-cast param, even though
                // isParamValid has already run.
                if (param != null) {
                    val data = param.getJSONObject("params")?.toMutableMap()
                    data?.let { CleverTapTracker.push(param.get("eventName").toString(), it) }
                }
                res.put("success", true)
                callback?.sendJSONResponse(res)
            } catch (e: Exception) {
                res.put("success", false)
                callback?.sendJSONResponse(res)
            }
        }
    }
}
