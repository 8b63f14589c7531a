/*
 * Answers an H5 request for network-synchronised time with a JSON object {"ntpTime": millis} taken
 * from NtpTimeProvider. exec and the ActionFilter method tngdGetNtpTIme each validate their input
 * and then call getNtpTime. Each passes its own callback in the matching slot and null in the
 * other, so only the caller's bridge type gets the reply.
 */
package my.com.dorrevia.common.h5.bridge

import androidx.annotation.VisibleForTesting
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.util.ntptime.NtpTimeProvider
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = NtpBridge.EVENT_NTP_BRIDGE)
class NtpBridge : BaseBridge() {
    companion object {
        /**
         * Shared by the JsBridgeCommand and ActionFilter annotations, so both bridge types
         * register under one name.
         */
        const val EVENT_NTP_BRIDGE = "tngdGetNtpTime"
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        if (!isCallBackValid(callback)) return
        getNtpTime(null, callback)
    }

    @VisibleForTesting
    fun getNtpTime(h5BridgeContext: BridgeCallback? = null, h5TngdContainerBridgeContext: TngdBridgeCallback? = null) {
        val current = NtpTimeProvider.getNtpTimeInMillis()
        val response = JSONObject().apply { put("ntpTime", current) }
        h5BridgeContext?.sendJSONResponse(response)
        h5TngdContainerBridgeContext?.sendJSONResponse(response)
    }

    @ActionFilter(EVENT_NTP_BRIDGE)
    fun tngdGetNtpTIme(@BindingApiContext apiContext: ApiContext?,
                        @BindingCallback callback: BridgeCallback?,
                        @BindingRequest param: JSONObject?) {
        // This path also checks the activity through apiContext, and it validates param although
        // the time lookup never reads it.
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, null) || !isParamValid(param, null)) return
        getNtpTime(callback, null)
    }
}
