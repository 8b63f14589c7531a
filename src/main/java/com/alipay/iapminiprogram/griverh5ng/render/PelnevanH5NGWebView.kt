/*
 * Builds a full-size, transparent web view for a render, enables third-party cookies, attaches
 * chrome and page clients sharing one container helper and render, then extends the user agent
 * with a fixed H5NG token and any extra string the container supplies.
 */
package com.alipay.iapminiprogram.griverh5ng.render

import android.content.Context
import android.graphics.Color
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout

import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils

class PelnevanH5NGWebView : WebView {

    var render: Render
    
    companion object {
        const val TAG = "GriverH5NGWebView"

    }

    constructor(render: Render, containerHelper: PelnevanH5NGUIContainerHelper, context: Context) : super(context) {
        this.render = render
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        this.setBackgroundColor(Color.TRANSPARENT)

        this.initWebView()
        this.setWebChromeClient(PelnevanH5NGWebChromeClient(containerHelper, render))
        this.setWebViewClient(PelnevanH5NGWebViewClient(containerHelper, render))
        this.settings.let { webSetting ->
            PelnevanH5NGWebViewSetting(context, webSetting)
            webSetting.run {
                // Appended after PelnevanH5NGWebViewSetting receives the settings, so it extends
                // the user agent as it stands at that point.
                this.userAgentString = this.userAgentString + " IAPWebH5NG/2.61.1"
            }

            // Runs last, so base "X" with extra "Y" becomes "X IAPWebH5NG/2.61.1 Y"; when no extra
            // is set the string stays unchanged.
            containerHelper?.containerContext?.webContainerSetting?.extraUserAgent?.let {
                GriverH5NGLogUtils.d(TAG, "set final ua $it")
                // 这里在webview ua的基础上追加了客户端定制化的UA
                webSetting.userAgentString = "${webSetting.userAgentString} $it"
            }
        }
    }

    /**
     * Init WebView
     */
    private fun initWebView() {
        val cookieManager: CookieManager = CookieManager.getInstance()
        // enable third party cookies
        try {
            // Any Throwable here is only logged, so construction still goes on to attach the
            // clients.
            cookieManager.setAcceptThirdPartyCookies(this, true)
        } catch (e: Throwable) {
            GriverH5NGLogUtils.e(TAG, "setAcceptThirdPartyCookies", e)
        }
    }
}
