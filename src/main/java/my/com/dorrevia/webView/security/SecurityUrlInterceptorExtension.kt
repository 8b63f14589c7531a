package my.com.dorrevia.webView.security

import android.webkit.WebView
import my.com.dorrevia.webView.extension.provider.DefaultUrlInterceptorExtension

/**
 * The secure container's url interceptor: a download link matching the config's downloadRegex is
 * stopped while downloads are disabled; every other url is handled as in the app's own container.
 */
class SecurityUrlInterceptorExtension(private val viewModel: SecurityContainerViewModel) :
    DefaultUrlInterceptorExtension() {

    override fun interceptor(url: String?, webview: WebView): Boolean {
        val config = viewModel.config
        val downloadRegex = config.downloadRegex.takeIf { it.isNotBlank() }?.let { listOf(Regex(it)) }.orEmpty()
        if (SecurityWebviewConfigCenter.isDownloadDisabled(config.downloadDisabled, url, downloadRegex)) {
            return true
        }
        return super.interceptor(url, webview)
    }
}
