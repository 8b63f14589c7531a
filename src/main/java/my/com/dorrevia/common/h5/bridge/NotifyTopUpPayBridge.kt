/*
 * Takes a top-up result status from an H5 page and publishes it as a TopupResultEvent on the
 * "top_up_result" LiveData channel of LiveDataEventBus. Both entry points, exec and the
 * ActionFilter method tngdNotifyTopupResult, check their input and then call notifyTopupResult
 * with the request's "status" value.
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
import my.com.dorrevia.common.model.TopupResultEvent
import my.com.dorrevia.ewallet.event.LiveDataEventBus
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = NotifyTopUpPayBridge.EVENT_PAYMENT_NOTIFIED)
class NotifyTopUpPayBridge : BaseBridge() {

    companion object {
        /**
         * Used as the JsBridgeCommand name and the logged event name, and it matches the name of
         * the ActionFilter method.
         */
        const val EVENT_PAYMENT_NOTIFIED = "tngdNotifyTopupResult"
    }

    private fun notifyTopupResult(result: String?) {
        val liveData = LiveDataEventBus.instance
                .getLiveData("top_up_result", TopupResultEvent::class.java, null)

        // Each call sets a new event, so observers of this key see the latest status.
        liveData.value = TopupResultEvent().apply { status = result }
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // With no callback the status is dropped and nothing is published.
        if (null == callback) return
        notifyTopupResult(params["status"] as String?)
    }

    @ActionFilter
    fun tngdNotifyTopupResult(@BindingApiContext apiContext: ApiContext?,
                               @BindingCallback callback: BridgeCallback,
                               @BindingRequest param: JSONObject?) {
        logEvent(EVENT_PAYMENT_NOTIFIED)
        // The event is logged before validation, so rejected calls are still recorded.
        if (!isCallBackValid(callback) || !isParamValid(param, null)) return
        // A missing "status" key publishes an event whose status is null.
        notifyTopupResult(param?.get("status") as String?)
    }
}
