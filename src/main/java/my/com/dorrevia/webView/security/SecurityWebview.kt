/*
 * A BaseWebView that sends bridge messages through the dispatcher's security command. While it
 * shows the bare data URL and uses a SecurityWebClient, safeUrl reports that client's currentUrl
 * instead.
 */
package my.com.dorrevia.webView.security

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebViewClient

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.webView.BaseWebView
import my.com.dorrevia.webView.bridge.JsBridgeInvokeDispatcher
import my.com.dorrevia.webView.bridge.JsBridgeMessage

@ExcludeFromGeneratedJacocoReport
class SecurityWebview constructor(context: Context, attrs: AttributeSet? = null) :
    BaseWebView(context, attrs) {

    override fun sendMessage(message: JsBridgeMessage) {
        LogUtils.i("call SecurityWebview sendMessage")
        JsBridgeInvokeDispatcher.instance.sendSecurityCommond(this, message)
    }

    override val safeUrl: String? get() {
        // WebView.getWebViewClient exists only from API 26, so older versions return the raw URL.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return url
        }
        val client = webViewClient as? SecurityWebClient ?: return url

        return if (url == "data:text/html;charset=utf-8;base64,") {
            client.currentUrl ?: url
        } else {
            url
        }

    }

}

/**
 * Ends at the base64 marker, so an encoded page body must be appended to form a usable URL.
 */
const val COMMON_ERROR_LOCAL_PAGE_URL = "data:text/html;charset=utf-8;base64,"
