package my.com.dorrevia.webView

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import my.com.dorrevia.common.ClientHelper

/**
 * The settings every page of the app's own WebView container starts with: script and DOM storage
 * on (the JS bridge needs both), no local file access, and the app's name and version appended to
 * the user agent so pages can tell they run inside the app.
 */
object WebUtil {

    @JvmStatic
    fun defaultSettings(context: Context, webView: WebView) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "utf-8"
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        settings.userAgentString = settings.userAgentString +
            " appName/${ClientHelper.getTngBuildConfig().appName} appVersion/${ClientHelper.getTngBuildConfig().version}"
    }
}
