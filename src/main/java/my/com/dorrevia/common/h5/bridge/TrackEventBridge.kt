/*
 * Answers the appsflyerEventTrack bridge call without forwarding any tracking data. The annotated
 * action logs the event, validates the callback and then the parameters, and returns without
 * replying. exec replies with the standard success response whenever a callback is present.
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
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse

@Deprecated(message = "Will be removed once H5 side remove AppsFlyer SDK")
@JsBridgeCommand(name = "appsflyerEventTrack")
class TrackEventBridge : BaseBridge() {

    @ActionFilter
    fun appsflyerEventTrack(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        // Logging comes before validation, so every call is logged, even one with an invalid
        // callback or parameters.
        logEvent(EVENT_TRACK)

        if (!this.isCallBackValid(callback)) {
            return
        } else if (!this.isParamValid(param, callback)) {
            return
        } else {
            // do nothing
        }
    }

    /**
     * With no callback there is nothing to reply to, so it returns quietly; otherwise it sends
     * BridgeResponse.SUCCESS.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        if (null == callback)
            return
        callback.sendJSONResponse(BridgeResponse.SUCCESS.get()!!)
    }

    companion object {
        const val EVENT_TRACK = "appsflyerEventTrack"
    }
}
