/*
 * Hosts one web page for a container helper and routes back presses through the JS bridge before
 * navigating. On construction it takes a fresh render id from a shared counter and, if the helper
 * has an activity, creates the WebView and loads the page's origin URL. On a back press it either
 * sends a "back" event to the page and waits for its callback, or goes back at once. Going back
 * means moving back in WebView history, or popping the container when there is no history or no
 * WebView.
 */
package com.alipay.iapminiprogram.griverh5ng.render

import android.webkit.WebView
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.bridge.JSNativeBridge
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import java.util.concurrent.atomic.AtomicInteger

class RenderView(containerHelper: PelnevanH5NGUIContainerHelper) :Render {

    /**
     * Replaced in init by the shared counter, so the first instance gets 2 because the counter
     * starts at 1.
     */
    private var mRenderId: Int = 1
    var containerHelper: PelnevanH5NGUIContainerHelper
    private var mWebView: PelnevanH5NGWebView? = null
    private val jsBridge: JSNativeBridge = JSNativeBridge(containerHelper,this)
    internal var backInfo: BackInfo = BackInfo()


    /**
     * waiting is true while a back event sent to the page has not been answered. lastBack is the
     * time of the last back sent to the page, and starts at construction time.
     */
    class BackInfo {
        var waiting: Boolean = false
        var lastBack: Long = System.currentTimeMillis()
    }

    init {
        mRenderId = sRenderIdCounter.addAndGet(1)
        this.containerHelper = containerHelper
        val h5Activity = containerHelper.h5Activity
        // With no activity there is no WebView, so getRenderView returns null and webViewGoBack
        // pops the container.
        if(h5Activity!=null){
            mWebView = PelnevanH5NGWebView(this,this.containerHelper,h5Activity)
            mWebView?.loadUrl(this.containerHelper.pageContext?.originUrl.toString())
            GriverH5NGLogUtils.d(TAG, "loadUrl$${this.containerHelper.pageContext?.originUrl}")
        }
    }

    override fun getBridge(): JSNativeBridge {
        return jsBridge
    }


    override fun getRenderId(): Int {
        return mRenderId
    }

    override fun getRenderView(): WebView? {
        return mWebView
    }

    /**
     * Loading is stopped, JavaScript is turned off and content is cleared first, because destroy
     * is called last and the WebView cannot be used after it.
     */
    override fun onDestroy() {

        mWebView?.stopLoading()
        mWebView?.settings?.javaScriptEnabled = false
        mWebView?.clearHistory()
        mWebView?.clearView()
        mWebView?.removeAllViews()
        mWebView?.destroy()

    }

    override fun performGoBack() {
        val current = System.currentTimeMillis()
        val avoidRepeatState: Boolean = !backInfo.waiting
        // A back is sent to the page only if none is pending and more than 500 ms have passed
        // since the last one sent. For example, a back at t=1000 is sent, and a second at t=1300
        // skips the bridge and navigates directly.
        val enoughElapse = current - backInfo.lastBack > 500
        GriverH5NGLogUtils.d(TAG, "sendIntent $avoidRepeatState$ enoughElapse$enoughElapse$")
        if (avoidRepeatState && enoughElapse) {
            GriverH5NGLogUtils.d(TAG, "send back event to bridge!")
            backInfo.waiting = true
            backInfo.lastBack = current
            // The id ties the registered callback to the event sent below, so the page's reply
            // reaches this handler.
            val id = "native_" + System.currentTimeMillis()
            bridge.addCallBack(
                id, object : JSNativeBridge.JsbridgeCallBack {
                    override fun callBack(jsapiName: String?, params: Map<String, Any>?) {
                        backInfo.waiting = false
                        // The page can stop navigation with either "prevent" or "prevented"; a
                        // missing key counts as false.
                        val prevented = (params?.get("prevent") ?: false) as Boolean
                        val preventedNew = (params?.get("prevented") ?: false) as Boolean

                        if (!prevented && !preventedNew) {
                            webViewGoBack()
                        }
                    }

                    override fun clientId(): String {
                        return id
                    }
                })
            bridge.platformSendToRenderEvent(id,"back")
        } else {
            GriverH5NGLogUtils.d(TAG, "ignore bridge, perform goBack!")
            webViewGoBack()
        }
    }


    /**
     * Shows the close button when stepping back in history. It pops the container when nothing is
     * left to go back to.
     */
    fun webViewGoBack(){
        val webView = renderView
        if (webView == null) {
            containerHelper.pop()
            return
        }
        if (webView.canGoBack()) {
            containerHelper.showCloseButton()
            webView.goBack()
        } else {
            containerHelper.pop()
        }
    }

    companion object{
        const val TAG = "RenderView"
        /**
         * set render id
         */
        private val sRenderIdCounter = AtomicInteger(1)
    }
}
