/*
 * Takes an OAuth result from an H5 page, acknowledges it, and posts it on the default EventBus as
 * a TNGDOAuthEvent. Both entry points go through acoAuthResult. That method first replies
 * {"success": true}, then logs the request and wraps the request's nested "params" object in the
 * event before posting it. Subscribers receive only that nested object, not the whole request.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import org.greenrobot.eventbus.EventBus
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.ewallet.event.TNGDOAuthEvent
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = OAuthNotifiedBridge.EVENT_OAUTH_NOTIFIED)
class OAuthNotifiedBridge : BaseBridge() {
    companion object {
        const val EVENT_OAUTH_NOTIFIED = "tngdACOAuthResult"
        private val TAG = OAuthNotifiedBridge::class.java.simpleName
    }

    private fun acoAuthResult(param: JSONObject?, h5BridgeContext: BridgeCallback?, h5TngdContainerBridgeContext: TngdBridgeCallback?) {
        val tngdOAuthEvent: TNGDOAuthEvent

        // The success reply is sent before the event is posted, so the page is answered whatever
        // the subscribers later do with the result.
        val response = JSONObject().apply { put("success", true) }
        h5BridgeContext?.sendJSONResponse(response)
        h5TngdContainerBridgeContext?.sendJSONResponse(response)

        LogUtils.d("AC connect -->${param?.toJson()}")
        // When param is null, or has no "params" object, the event is built with null.
        tngdOAuthEvent = TNGDOAuthEvent(param?.getJSONObject("params"))
        EventBus.getDefault().post(tngdOAuthEvent)
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // This path passes params straight through with no callback or parameter check.
        acoAuthResult(params, null, callback)
    }

    @ActionFilter
    fun tngdACOAuthResult(@BindingApiContext apiContext: ApiContext?,
                           @BindingCallback callback: BridgeCallback,
                           @BindingRequest param: JSONObject?) {
        // Logged before validation, so the raw request shows up even for calls that are rejected.
        LogUtils.d("AC connect 111-->${param?.toJson()}")
        logEvent(EVENT_OAUTH_NOTIFIED)
        if (!isCallBackValid(callback) || !isParamValid(param, null)) return

        // The !! throws on a null param, so this line depends on isParamValid having rejected null
        // just above.
        acoAuthResult(param!!, callback, null)
    }
}
