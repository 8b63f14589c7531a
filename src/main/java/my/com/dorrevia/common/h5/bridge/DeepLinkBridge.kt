/*
 * Opens an in-app route from a scheme string sent by a web page, for example {"scheme": "..."}.
 * startDeepLink validates its inputs and wraps the BridgeCallback in APlusBridgeCallbackWrapper,
 * so callStart only deals with one callback type. exec passes a null ApiContext, so callStart
 * falls back to the top activity. URIDispatcher does the routing, and the handled flag it returns
 * is only logged.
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
import my.com.dorrevia.common.aliservice.aplog.IAPLogWrapper
import my.com.dorrevia.webView.bridge.APlusBridgeCallbackWrapper
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * 跳转到其他页面
 * JS需要的参数
 *
 * 'startDeepLink',JSON.stringify({
 *   scheme: "GensToAppStore_1.2"
 * }),
 */

@JsBridgeCommand(name = DeepLinkBridge.EVENT_DEEP_LINK)
class DeepLinkBridge : BaseBridge() {
    companion object {
        const val EVENT_DEEP_LINK = "startDeepLink"
        /**
         * TAG is used as the log tag for dispatch results.
         */
        private val TAG: String = DeepLinkBridge::class.java.simpleName
    }

    @ActionFilter()
    fun startDeepLink(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_DEEP_LINK)
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, callback)
            || !isParamValid(param, callback)
        ) {
            return
        }

        callStart(param, apiContext, APlusBridgeCallbackWrapper(callback))
    }

    private fun callStart(
        param: JSONObject?,
        apiContext: ApiContext?,
        callback: TngdBridgeCallback?
    ) {
        val activity = apiContext?.activity ?: TopActivityProvider.getInstance().getTopActivity()
        // A missing or empty scheme skips dispatch, and no response is sent in that case.
        val scheme = param!!.getString("scheme")
        if (!scheme.isNullOrEmpty()) {
            val handled = URIDispatcher.getInstance().dispatch(activity, scheme)
            IAPLogWrapper.d(TAG, "Deeplink $scheme handled = $handled")
            // Success is reported even when the dispatcher did not handle the scheme.
            sendSuccessResult(callback)
        }
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        callStart(params, null, callback)
    }
}
