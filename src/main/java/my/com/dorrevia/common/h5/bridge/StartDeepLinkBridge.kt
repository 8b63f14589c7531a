/*
 * Hands a deep-link URL from a page to URIDispatcher and answers success or "unhandled url"
 * according to the dispatcher's result. The container entry reads only "url". The web view entry
 * prefers "targetUrl" and falls back to "url". Both refuse an empty or missing url before anything
 * is dispatched.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import com.sellania.android.product.microapp.URIDispatcher
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * Opens an app deep link given as a URL ("url"; the app's own container passes it on as
 * "targetUrl") and answers whether it was handled.
 */
@JsBridgeCommand(name = StartDeepLinkBridge.EVENT_START_DEEPLINK)
class StartDeepLinkBridge : BaseBridge() {
    companion object {
        const val EVENT_START_DEEPLINK = "tngdStartDeeplink"
    }

    @ActionFilter(EVENT_START_DEEPLINK)
    fun tngdStartDeeplink(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_START_DEEPLINK)
        // When either check fails, this method returns without answering. Only a param that passes
        // reaches the getString call.
        if (!isCallBackValid(callback) || !isParamValid(param, callback)) return
        val url = param!!.getString("url")
        if (url.isNullOrEmpty()) {
            sendErrorResult(callback, "url is empty")
            return
        }
        if (start(apiContext, url)) sendSuccessResult(callback) else sendErrorResult(callback, "unhandled url")
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // A present targetUrl wins even when it is empty. "url" is read only when targetUrl is
        // absent, so {"targetUrl":"","url":"x"} gets the empty-url error.
        val url = params.getString("targetUrl") ?: params.getString("url")
        if (url.isNullOrEmpty()) {
            sendErrorResult(callback, "url is empty")
            return
        }
        // A null ApiContext makes start fall back to the top activity.
        if (start(null, url)) sendSuccessResult(callback) else sendErrorResult(callback, "unhandled url")
    }

    private fun start(apiContext: ApiContext?, url: String): Boolean {
        // Uses the page's own activity when the container supplies one, and otherwise the top
        // activity, which is what the dispatcher gets.
        val activity = apiContext?.activity ?: TopActivityProvider.getInstance().getTopActivity()
        return URIDispatcher.getInstance().dispatch(activity, url)
    }
}
