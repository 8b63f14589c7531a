/*
 * Routes JavaScript bridge messages from a web view to native handlers. Both entry points post to
 * the view's thread and drop the message if the hosting activity is gone, finishing or destroyed.
 * sendCommand then requires a per-domain jsapi permission, while sendSecurityCommond accepts only
 * a SecurityWebview and checks the page host in the activity's lifecycle coroutine scope. Both
 * paths end in excuteCommand, which adds startParams, targetUrl and url to the params, handles
 * title-bar, window and page commands itself, and hands every other name to BridgeCommandHandler.
 * Replies reach the page through a callback bound to the message's own bridge callback.
 */
package my.com.dorrevia.webView.bridge

import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.kernel.common.utils.BundleUtils
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.tngdContainerUrlInterceptTrackerSwitch
import my.com.dorrevia.common.aliservice.amcs.webviewOnReceivedErrorEmergency
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.ewallet.commonui.title.WebViewTitle
import my.com.dorrevia.webView.BaseWebView
import my.com.dorrevia.webView.core.BaseWebViewClient
import my.com.dorrevia.webView.WebViewPool
import my.com.dorrevia.webView.extension.ExtensionProvider
import my.com.dorrevia.webView.security.SecurityWebview
import my.com.dorrevia.webView.security.SecurityWebviewConfigCenter
import my.com.dorrevia.webView.tracker.SecWebViewTracker
import my.com.dorrevia.webView.tracker.WebViewTracker

class JsBridgeInvokeDispatcher {

    companion object {

        private const val TAG = "JsBridgeInvokeDispatcher"

        /**
         * Volatile makes the double-checked locking below publish a fully built instance, so other
         * threads never see one that is only partly constructed.
         */
        @Volatile
        private var sInstance: JsBridgeInvokeDispatcher? = null

        val instance: JsBridgeInvokeDispatcher
            get() {
                // The outer check skips locking once the instance exists. The inner check inside
                // synchronized stops two racing threads from each creating their own dispatcher.
                if (sInstance == null) {
                    synchronized(this) {
                        if (sInstance == null) {
                            sInstance = JsBridgeInvokeDispatcher()
                        }
                    }
                }
                return sInstance!!
            }

        /** Calls [function] with the pair a [Function2Consumer] is given. */
        @JvmStatic
        fun invokeFunction(function: Function2<Any?, Any?, Any?>, first: Any?, second: Any?) {
            function.invoke(first, second)
        }
    }

    /**
     * Returns true only when the message, its name and the url are all present and non-empty and
     * the permission provider grants that name on that url. Any null or empty input gives false,
     * and sendCommand then drops the message without a reply.
     */
    private fun checkMessage(message: JsBridgeMessage?, url: String?): Boolean {
        if (message == null) {
            return false
        }
        return if (message.name.isNullOrEmpty() || url.isNullOrEmpty()) {
            false
        } else ExtensionProvider.jsapiPermissionProvider.hasDomainPermission(message.name, url)
    }

    /**
     * Applies the same null and empty gating as checkMessage but returns nothing. The allow or
     * block decision runs in a coroutine on the activity's lifecycleScope, so it is cancelled with
     * the activity, and nothing runs at all when view.activity is null.
     */
    private fun checkSecurityWebviewMessage(view: BaseWebView, message: JsBridgeMessage?, url: String?) {
        if (message == null) {
            return
        }
        if (message.name.isNullOrEmpty() || url.isNullOrEmpty()) {
            return
        }
        view.activity?.lifecycleScope?.launch {
            // A null view URL leaves both uri and host null, and isJsapiDisabled decides what a
            // null host means.
            val uri = view.url?.let { Uri.parse(it) }
            // The jsapi is blocked for disabled hosts, except on the base64 data page
            if (SecurityWebviewConfigCenter.isJsapiDisabled(uri?.host, view.mDomainRegexList)
                && url != "data:text/html;charset=utf-8;base64,"
            ) {
                LogUtils.d("disallow exec jsapi with host ${uri?.host}")
                // A blocked call is only logged and tracked, and no response is sent back to the
                // page's bridge callback.
                SecWebViewTracker.uploadJSBridgeDisallowStatus(view.safeUrl ?: "", message.name)
            } else {
                LogUtils.d("allow exec jsapi")
                excuteCommand(view, message)
            }
        }
    }


    /**
     * Mutates message.params in place when they are present, so the added keys stay on the message
     * after this call.
     */
    internal fun excuteCommand(view: BaseWebView, message: JsBridgeMessage) {
        val bridgeCallback = message.bridgeCallback
        // Every branch below, and BridgeCommandHandler too, replies through this wrapper, which
        // posts the result to the message's own bridge callback on the view.
        val responseCallback: TngdBridgeCallback = object : TngdBridgeCallback {
            override fun sendJSONResponse(result: JSONObject) {
                view.postBridgeCallback(bridgeCallback, result)
            }

        }
        val params = message.params ?: JSONObject()
        // The emergency flag decides the form of startParams. When it is on, the raw view value is
        // stored, which pushWindow can reuse through its Bundle cast. When it is off, the value is
        // a JSON object, that cast fails, and pushWindow starts from an empty Bundle.
        params["startParams"] = if (webviewOnReceivedErrorEmergency) {
            view.startParams
        } else {
            BundleUtils.toJSONObject(view.startParams)
        }
        // The order matters here. The page's url is copied to targetUrl before url is overwritten
        // with the current page. For example, {"url":"a"} sent from page b becomes targetUrl=a and
        // url=b.
        params["targetUrl"] = params["url"]
        params["url"] = view.url
        LogUtils.d("JsBridgeInvokeDispatcher ${message.toJson()}")
        when (message.name) {
            "setBackButton" -> {
                val titleBar = view.titleView
                if (titleBar == null) {
                    // Without a title bar the call is answered with UNKNOWN_ERROR and stops, so no
                    // button state is touched.
                    var res = BridgeResponse.UNKNOWN_ERROR.get()
                    responseCallback.sendJSONResponse(res)
                    return
                }

                // Any action other than the four listed changes nothing but is still answered with
                // SUCCESS.
                val enable = params["action"]
                when (enable) {
                    "disable" -> titleBar.enableBackButton(false)
                    "enable" -> titleBar.enableBackButton(true)
                    "hide" -> titleBar.showBackButton(false)
                    "show" -> titleBar.showBackButton(true)
                }

                val result = BridgeResponse.SUCCESS.get()
                responseCallback.sendJSONResponse(result)
            }
            "popWindow" -> {
                // Returns the view to the pool and closes the activity without sending a response.
                // exitSession does the same but replies SUCCESS first.
                WebViewPool.getInstance().recycle(view)
                view.activity?.finish()
            }
            "pushWindow" -> {
                val url = params["targetUrl"] as String?
                if (!url.isNullOrEmpty()) {
                    val startParams =
                        (params["startParams"] as? android.os.Bundle) ?: android.os.Bundle()
                    val extParams = params["param"] as? JSONObject
                    // Each extra param is stored as a string and overwrites a start param with the
                    // same key. A null value becomes the text "null".
                    extParams?.forEach {
                        startParams.putString(it.key, it.value.toString())
                    }
                    PelnevanUtils.openUrl(view.activity, url, startParams)
                }
            }
            "showOptionMenu" -> {
                // SUCCESS is sent before the menu is touched, so the page gets it even when there
                // is no title bar. Menu taps are reported back to the page as the native event
                // "optionMenu".
                val result = BridgeResponse.SUCCESS.get()
                responseCallback.sendJSONResponse(result)
                view.titleView?.showOptionMenu(true)
                view.titleView?.setOptionMenuClick(object : WebViewTitle.OnRightClick {
                    override fun onRightClick(menuButton: View?) {
                        view.notifyNativeEvent("optionMenu", null)
                    }
                })
            }
            "exitSession" -> {
                val result = BridgeResponse.SUCCESS.get()
                responseCallback.sendJSONResponse(result)
                WebViewPool.getInstance().recycle(view)
                view.activity?.finish()
            }

            "hideOptionMenu" -> {
                val result = BridgeResponse.SUCCESS.get()
                responseCallback.sendJSONResponse(result)
                view.titleView?.showOptionMenu(false)
            }

            "__tngdEventCallBack__" -> {
                // Hands the enriched params to the view's event dispatch and sends no bridge
                // response.
                view.dispatchEvent(params)
            }
            "hideBackButton" -> {
                val titleBar = view.titleView
                if (titleBar == null) {
                    val res = BridgeResponse.UNKNOWN_ERROR.get()
                    responseCallback.sendJSONResponse(res)
                    return
                }
                titleBar.showBackButton(false)
                val res = BridgeResponse.SUCCESS.get()
                responseCallback.sendJSONResponse(res)
            }

            "showBackButton" -> {
                val titleBar = view.titleView
                if (titleBar == null) {
                    val res = BridgeResponse.UNKNOWN_ERROR.get()
                    responseCallback.sendJSONResponse(res)
                    return
                }
                titleBar.showBackButton(true)
                val res = BridgeResponse.SUCCESS.get()
                responseCallback.sendJSONResponse(res)
            }
            "setTitle" -> {
                val titleBar = view.titleView
                if (titleBar == null) {
                    val res = BridgeResponse.UNKNOWN_ERROR.get()
                    responseCallback.sendJSONResponse(res)
                    return
                }
                titleBar.setTitle(params["title"] as String?, true)
                val res = BridgeResponse.SUCCESS.get()
                responseCallback.sendJSONResponse(res)
            }

            "setCloseButton" -> {
                val titleBar = view.titleView
                if (titleBar == null) {
                    val res = BridgeResponse.UNKNOWN_ERROR.get()
                    responseCallback.sendJSONResponse(res)
                    return
                }

                val enable = params["action"]
                when (enable) {
                    "disable" -> titleBar.enableCloseButton(false)
                    "enable" -> titleBar.enableCloseButton(true)
                    "hide" -> titleBar.showCloseButton(false)
                    "show" -> titleBar.showCloseButton(true)
                }

                val result = BridgeResponse.SUCCESS.get()
                responseCallback.sendJSONResponse(result)
            }

            "setTransparentTitle" -> {
                val mode = params["transparentTitle"] as? String
                val titleBar = view.titleView
                val webViewContainer = view.webViewContainer
                if (titleBar == null || webViewContainer == null) {
                    val res = BridgeResponse.UNKNOWN_ERROR.get()
                    responseCallback.sendJSONResponse(res)
                    return
                }
                // Clears any earlier scroll callback so that leaving auto mode stops the opacity
                // updates.
                view.setOnScrollChangedCallback(null)
                when(mode) {
                    "auto" -> {
                        // Auto and always both pin the container's top to the parent, so page
                        // content draws underneath the title bar.
                        val layoutParams = webViewContainer.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
                        webViewContainer.layoutParams = layoutParams
                        titleBar.setTitleBarBackgroundOpacity(0F)
                        val fullVisibilityThreshold = 255F
                        view.setOnScrollChangedCallback(object : BaseWebView.OnScrollChangedCallback {
                            override fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int) {
                                // Opacity follows the scroll offset as t/255. For example, t=0
                                // gives 0, t=51 gives 0.2, and any t above 255 stays at 1.
                                if (t > fullVisibilityThreshold) {
                                    titleBar.setTitleBarBackgroundOpacity(1F)
                                } else {
                                    titleBar.setTitleBarBackgroundOpacity(t / fullVisibilityThreshold)
                                }
                            }
                        })
                    }
                    "always" -> {
                        val layoutParams = webViewContainer.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
                        webViewContainer.layoutParams = layoutParams
                        titleBar.setTitleBarBackgroundOpacity(0F)
                    }
                    else -> {
                        // Any other mode, including a missing or non-string value, places the
                        // container below the title bar and makes the bar opaque.
                        val layoutParams = webViewContainer.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                        layoutParams.topToBottom = titleBar.view.id
                        webViewContainer.layoutParams = layoutParams
                        titleBar.setTitleBarBackgroundOpacity(1F)
                    }
                }
                val res = BridgeResponse.SUCCESS.get()
                responseCallback.sendJSONResponse(res)
            }

            "tngdWebCacheClean" -> {
                try {
                    // Failures while clearing the cache are logged and not passed on, and the page
                    // receives no response either way.
                    view.clearCache(true)
                    WebViewTracker.cleanTngdWebCache(view.url)
                } catch (e: Exception) {
                    LogUtils.e(e, true)
                }
            }
            "showNetWorkErrorPageBridge" -> {
                LogUtils.i("showNetWorkErrorPageBridge $params")
                if (tngdContainerUrlInterceptTrackerSwitch) {
                    WebViewTracker.onEventShowNetworkErrorTracker(view.safeUrl)
                }
                (view.webViewClient as? BaseWebViewClient)?.showDefaultErrorPage(view, view.safeUrl, -1, params.toString())
            }
            "setOptionMenu" -> {
                val title = params["title"] as? String
                val icon = params["icon"] as? String
                // redDot must parse as an integer after trimming. For example, " 5 " gives 5,
                // while "2.5", "abc" or a missing key all give -1.
                val redDot = (if (params.containsKey("redDot"))
                    params["redDot"]?.toString()?.trim()?.toIntOrNull()?.toString() ?: "-1"
                else "-1").toInt()
                view.titleView?.setOptionMenu(title, icon, redDot)

                val result = BridgeResponse.SUCCESS.get()
                responseCallback.sendJSONResponse(result)
            }
            else -> {
                // Names with no branch here are resolved by the shared command handler, which
                // answers through the same response callback.
                BridgeCommandHandler.getInstance()
                    .handleBridgeInvoke(message.name, params, responseCallback)
            }
        }
    }

    fun sendCommand(view: BaseWebView, message: JsBridgeMessage?) {
        // Posting runs the checks and the command on the view's thread, and a closed or closing
        // activity drops the message silently.
        view.post {
            if (view.activity == null || view.activity?.isDestroyed == true ||
                view.activity?.isFinishing == true
            ) {
                return@post
            }
            if (!checkMessage(message, view.url)) {
                return@post
            }
            // The message cannot be null at this point, because checkMessage returns false for a
            // null message.
            excuteCommand(view, message!!)
        }
    }

    fun sendSecurityCommond(view: BaseWebView, message: JsBridgeMessage?) {
        view.post {
            if (view.activity == null || view.activity?.isDestroyed == true ||
                view.activity?.isFinishing == true
            ) {
                return@post
            }
            // Messages from views that are not a SecurityWebview are dropped without a reply.
            if (view !is SecurityWebview) {
                return@post
            }
            checkSecurityWebviewMessage(view, message, view.url)
        }
    }

}
