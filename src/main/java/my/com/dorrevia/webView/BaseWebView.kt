/*
 * A WebView subclass that is exposed to page script under JSBRIDGE_NAME. It turns JSON strings
 * from the page into JsBridgeMessage commands and sends native events and callbacks back through
 * evaluateJavascript. Incoming calls are only dispatched, on the UI thread, when the current
 * page's host matches the regex whitelist built by setWhitelist. notifyNativeEvent records
 * callback IDs in a shared map, and dispatchEvent later consumes that map to decide whether a back
 * event navigates back or finishes the bound activity. Once setLifecycleOwner is called, owner
 * lifecycle events drive resume, pause and teardown, including toggling JavaScript and bridge
 * extensions.
 */
package my.com.dorrevia.webView

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebBackForwardList
import android.webkit.WebHistoryItem
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.WindowSecureHelper
import my.com.dorrevia.common.aliservice.amcs.tngdContainerEventBusContingency
import my.com.dorrevia.common.aliservice.amcs.webViewResumeConfig
import my.com.dorrevia.common.aliservice.amcs.webviewCheckHostEmergency
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.commonui.title.IWebviewTitle
import my.com.dorrevia.webView.bridge.BridgeCommandHandler
import my.com.dorrevia.webView.bridge.JsBridgeInvokeDispatcher
import my.com.dorrevia.webView.bridge.JsBridgeMessage
import my.com.dorrevia.webView.core.BaseWebChromeClient
import my.com.dorrevia.webView.core.BaseWebViewClient
import my.com.dorrevia.webView.security.SecurityWebviewConfigCenter

/**
 * 基础的WebView，所有关于WebView的配置都放到这里
 * 包括OnScrollChangedCallback/JsBridge等所有公共的WebView的方法都在此类
 */

open class BaseWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs), LifecycleEventObserver, IWebviewInfo {

    /**
     * These references are set only through the bind methods below, because their setters are
     * private.
     */
    var titleView: IWebviewTitle? = null
        private set
    var webViewContainer: RelativeLayout? = null
        private set
    var activity: FragmentActivity? = null
        private set

    companion object {
        /**
         * Shared by every instance, this maps a callback ID to the event name sent with it.
         * notifyNativeEvent adds entries, and dispatchEvent removes each one once. Any instance's
         * onDestroy clears the whole map.
         */
        val eventMap: MutableMap<String, String> = mutableMapOf()
    }

    /**
     * Set from outside via setJsAlreadyReady. jsIsReady also needs the current host to pass
     * checkHost.
     */
    private var jsReady = false

    private var mBundle: Bundle? = null

    init {
        /*
         * js debugging, enabled for debuggable builds
         * after debugging on, you can open chrome://inspect/#devices in chrome to debuggging Js page
         * easily
         */
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // This setting is static, so it applies to every WebView in the process.
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // webview init settings
        setVerticalScrollBarEnabled(false)
        setHorizontalScrollBarEnabled(false)
        WebUtil.defaultSettings(context, this)// 设置WebView属性
        // Registers this object as a script-visible global. Only methods annotated with
        // @JavascriptInterface, here call, can be invoked from the page.
        addJavascriptInterface(this, JSBRIDGE_NAME)
    }


    private fun needWebViewResume(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        for (webviewResumeUrl in webViewResumeConfig) {
            if (url.contains(webviewResumeUrl.toValidString())) {
                return true
            }
        }
        return false
    }

    var mDomainRegexList: List<Regex> = emptyList<Regex>()

    fun bindActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    var progressBar: ProgressBar? = null
        private set

    fun bindProgressBar(progressBar: ProgressBar?) {
        this.progressBar = progressBar
    }

    fun bindTitleView(titleView: IWebviewTitle) {
        this.titleView = titleView
    }

    fun bindWebViewContainer(webViewContainer: RelativeLayout) {
        this.webViewContainer = webViewContainer
    }

    /**
     * Runs on the WebView's JavaBridge thread, so only JSON parsing happens here. The host check
     * and dispatch are posted to the UI thread. A message that fails to parse is logged and
     * dropped.
     */
    @JavascriptInterface
    fun call(message: String?) {
        if (message.isNullOrEmpty()) {
            return
        }
        try {
            val jsBridgeMessage = fromJson(message, JsBridgeMessage::class.java)
            post {
                try {
                    // Uses super.getUrl, the page loaded now, not the override below that prefers
                    // the original URL.
                    if (checkHost(super.getUrl() ?: "")) {
                        sendMessage(jsBridgeMessage)
                    } else {
                        LogUtils.i("call rejected for page host")
                    }
                } catch (e: Exception) {
                    LogUtils.e(e, true)
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
    }

    /**
     * Reports false when the previous history entry is about:blank, so back never lands on a blank
     * placeholder. In that case dispatchEvent finishes the activity instead.
     */
    override fun canGoBack(): Boolean {
        val backForwardList: WebBackForwardList = copyBackForwardList()
        val currentIndex = backForwardList.currentIndex
        if (currentIndex - 1 >= 0) {
            val item: WebHistoryItem? = backForwardList.getItemAtIndex(currentIndex - 1)
            if ("about:blank" == item?.url) {
                return false
            }
        }
        return super.canGoBack()
    }

    fun checkHost(url: String): Boolean {
        if (webviewCheckHostEmergency) {
            return true
        }
        val uri = Uri.parse(url)
        val matchDomain: Boolean =
            SecurityWebviewConfigCenter.isHostMatchRegex(uri.host, mDomainRegexList)
        LogUtils.i("checkHost ${uri.host} $matchDomain")
        return matchDomain
    }

    /**
     * Handles the page's reply to notifyNativeEvent. The callback ID is removed whatever the event
     * was. For example, after notifyNativeEvent(BACK_ACTION, "7"), the reply {callbackID:"7"} goes
     * back or finishes the activity, while {callbackID:"7", prevent:true} does nothing.
     */
    fun dispatchEvent(params: JSONObject?) {
        if (params == null) {
            return
        }
        val callbackID: String? = params.get(CALL_BACK_ID) as String?
        if (callbackID.isNullOrEmpty()) {
            return
        }
        val event = eventMap[callbackID]
        eventMap.remove(callbackID)

        val prevent = params.get(PREVENT_KEY) as Boolean?
        if (event == BACK_ACTION && prevent != true) {
            if (canGoBack()) {
                goBack()
            } else {
                activity?.finish()
            }
        }
    }

    /**
     * Returns the live shared map under a read-only type.
     */
    fun getEventMap(): Map<String, String> {
        return eventMap
    }

    /**
     * The webViewClient getter exists from API 26 (O), hence the version check. The client's
     * currentUrl is preferred, and the fallback url is this class's override.
     */
    override val safeUrl: String?
        @SuppressLint("WebViewApiAvailability")
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (webViewClient is BaseWebViewClient)) {
                val currentUrl: String? = (webViewClient as BaseWebViewClient).currentUrl
                return currentUrl ?: url
            } else {
                return url
            }
        }

    /**
     * 配置信息
     */
    var startParams: Bundle?
        get() = mBundle
        set(startParams) {
            mBundle = startParams
        }

    /**
     * 优先使用 originUrl
     */
    override fun getUrl(): String? {
        // The original URL is the one requested before any redirects. Host checks bypass this by
        // calling super.getUrl.
        return super.getOriginalUrl() ?: super.getUrl()
    }

    fun jsIsReady(): Boolean {
        return jsReady && checkHost(super.getUrl() ?: "")
    }

    /**
     * The callback ID is stored before the script is posted, so a reply carrying it can be matched
     * in dispatchEvent. Without an ID, no entry is stored. The script result is ignored.
     */
    fun notifyNativeEvent(name: String?, callbackID: String? = null) {
        if (name.isNullOrEmpty()) {
            return
        }
        val jsonObject = JSONObject()
        jsonObject[CALL_BACK_ID] = callbackID
        if (callbackID != null) {
            eventMap[callbackID] = name
        }
        post {
            evaluateJavascript(
                JsBridgeScripts.buildTriggerScript(name, jsonObject)
            ) { }
        }
    }

    /**
     * JavaScript is turned off first. Extensions receive onFinalized only when the flag is set.
     * The destroy event is sent without a callback ID, and then the shared map is cleared for all
     * instances.
     */
    open fun onDestroy() {
        settings.javaScriptEnabled = false

        val handler = BridgeCommandHandler.instance.extensionMap
        for (value in handler.values) {
            if (tngdContainerEventBusContingency)
                value.onFinalized()
        }
        notifyNativeEvent(DESTORY_ACTION)
        eventMap.clear()
        for ((key, value) in eventMap) {
            LogUtils.d("getEventMap $key $value")
        }
        progressBar = null
        WindowSecureHelper.onWebContainerDestroy()
    }

    /**
     * Re-enables the JavaScript that onDestroy disables and calls onInitialized on every
     * extension. This method needs a bound activity or a non-null top activity, because of the !!
     * on that value.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onResume() {
        super.onResume()
        notifyNativeEvent(RESUME_ACTION)
        val handler = BridgeCommandHandler.instance.extensionMap
        for (value in handler.values) {
            value.onInitialized()
        }
        settings.javaScriptEnabled = true

        // WebContainer changed 切换或者重新加载WebView,通知给安全中心
        WindowSecureHelper.onWebPageChanged((activity ?: TopActivityProvider.instance.topActivity)!!, super.getUrl())
    }

    /**
     * Forwards every scroll change to the optional callback after the base handling runs.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback?.onScroll(l, t, oldl, oldt)
        }
    }

    /**
     * For a URL listed in webViewResumeConfig, onResume runs on both ON_START and ON_RESUME.
     * ON_STOP calls WebView.onPause. On ON_DESTROY the observer is removed before teardown.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START ->
                if (needWebViewResume(url)) {
                    onResume()
                }

            Lifecycle.Event.ON_RESUME ->
                onResume()

            Lifecycle.Event.ON_STOP ->
                onPause()

            Lifecycle.Event.ON_DESTROY -> {
                source.lifecycle.removeObserver(this)
                onDestroy()
            }

            else -> {}
        }
    }

    /**
     * Ignores an empty key. Otherwise it posts the callback script to the UI thread and discards
     * the script's result.
     */
    fun postBridgeCallback(key: String?, jsonObject: JSONObject) {
        if (key.isNullOrEmpty()) {
            return
        }
        post {
            evaluateJavascript(
                JsBridgeScripts.buildBridgeCallbackScript(key, jsonObject)
            ) { }
        }
    }

    /**
     * Detaches this view from its parent and stops loading. It swaps in a plain WebViewClient and
     * a null chrome client, then clears history.
     */
    open fun release() {
        val parent: ViewGroup? = getParent() as ViewGroup?
        if (parent != null) {
            parent.removeView(this)
        }
        this.removeAllViews()
        stopLoading()
        setCustomWebViewClient(null)
        setCustomWebChromeClient(null)
        clearHistory()
    }

    /**
     * 发送js message命令
     */
    open fun sendMessage(message: JsBridgeMessage) {
        // Open so that subclasses can intercept commands. By default every message goes to the
        // shared dispatcher.
        JsBridgeInvokeDispatcher.instance.sendCommand(this, message)
    }

    fun setCustomWebChromeClient(client: BaseWebChromeClient?) {
        super.setWebChromeClient(client)
    }

    /**
     * A null client is replaced with a default WebViewClient rather than being passed through as
     * null.
     */
    fun setCustomWebViewClient(client: BaseWebViewClient?) {
        if (client == null) {
            super.setWebViewClient(WebViewClient())
        } else {
            super.setWebViewClient(client)
        }
    }

    fun setJsAlreadyReady(value: Boolean) {
        jsReady = value
    }

    /**
     * Lifecycle handling only starts after this call. The observer removes itself on ON_DESTROY.
     */
    fun setLifecycleOwner(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    fun interface OnScrollChangedCallback {
        fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    private var onScrollChangedCallback: OnScrollChangedCallback? = null

    fun setOnScrollChangedCallback(callback: OnScrollChangedCallback?) {
        onScrollChangedCallback = callback
    }

    /**
     * An empty list is ignored and the previous whitelist is kept. Each entry is compiled as a
     * case-insensitive regex. The field is assigned only after every entry compiles, so a bad
     * pattern throws and leaves the old list in place.
     */
    fun setWhitelist(mDomain: List<String>) {
        if (mDomain.isEmpty()) {
            return
        }
        val tempRegexList: MutableList<Regex> = mutableListOf()
        mDomain.forEach { it ->
            tempRegexList.add(Regex(it, RegexOption.IGNORE_CASE))
        }

        mDomainRegexList = tempRegexList
    }
}
