/*
 * Implementations inspect a possibly null URL with its WebView and return a Boolean.
 */
package my.com.dorrevia.webView.extension

import android.webkit.WebView

/**
 * 定义了url拦截的方法
 */
interface IUrlInterceptorExtension {
    fun interceptor(url: String?, webview: WebView): Boolean
}
