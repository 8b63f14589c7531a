/*
 * Holds an error page URL in memory, null until setErrorPageUrl stores one.
 */
package my.com.dorrevia.webView.extension.provider

import my.com.dorrevia.webView.extension.IExtensionUiProvider

class DefaultUiProvider : IExtensionUiProvider {
    private var errorUrl: String? = null
    override fun errorPageUrl(): String? = errorUrl
    fun setErrorPageUrl(url: String) {
        errorUrl = url
    }
}
