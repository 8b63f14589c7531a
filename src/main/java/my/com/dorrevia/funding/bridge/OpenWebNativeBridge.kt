/*
 * Opens a URL from a web page in a native LimitedWebViewActivity. Both the annotated action and
 * exec funnel into callOpenWebView; exec passes only its TngdBridgeCallback, the action passes
 * only its BridgeCallback and ApiContext, and every send goes to both, relying on the sends
 * tolerating the null one. Success is reported as soon as the activity is started, not when the
 * page closes.
 */
package my.com.dorrevia.funding.bridge

import android.content.Context
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.funding.common.webview.LimitedWebViewActivity
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * Public so the ActionFilter annotation and other callers share one action name.
 */
public const val EVENT_OPEN_WEB_NATIVE: String = "tngdOpenWebNative"

private const val PARAM_URL: String = "url"

class OpenWebNativeBridge: BaseBridge() {

    private fun callOpenWebView(
        param: JSONObject,
        callback: BridgeCallback?,
        apiContext: ApiContext?,
        jsCallback: TngdBridgeCallback?
    ) {
        // Only the key's presence is checked; an empty or non-text value still goes on to open the
        // page.
        if (!param.containsKey(PARAM_URL)) {
            sendErrorResult(callback, "Invalid Param: url")
            sendErrorResult(jsCallback, "Invalid Param: url")
            return
        }

        var context: Context
        // Prefers the app context from the ApiContext; exec never passes one, so it always uses
        // the top activity, and the !! throws if there is none.
        if (apiContext != null && apiContext.appContext != null) {
            context = apiContext.appContext!!
        } else {
            context = TopActivityProvider.getInstance().topActivity!!
        }

        val url: String = param.getString(PARAM_URL)
        context.startActivity(LimitedWebViewActivity.getStartIntent(context, url))

        sendSuccessResult(callback)
        sendSuccessResult(jsCallback)
    }

    override fun exec(
        params: JSONObject,
        callback: TngdBridgeCallback?
    ) {
        callOpenWebView(params, null, null, callback)
    }

    @ActionFilter(EVENT_OPEN_WEB_NATIVE)
    fun openWebNative(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {

        // The checks run in order, callback, then activity, then params, and the first failure
        // returns before any page opens.
        logEvent(EVENT_OPEN_WEB_NATIVE)

        if (!isCallBackValid(callback)) {
            return
        }

        if (!isActivityValid(apiContext, callback)) {
            return
        }

        if (!isParamValid(param, callback)) {
            return
        }

        // The !! is covered by the isParamValid check above.
        callOpenWebView(param!!, callback, apiContext, null)
    }
}
