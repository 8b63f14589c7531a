/*
 * Implementations return an error page URL string, which may be null.
 */
package my.com.dorrevia.webView.extension

/**
 * 定义了UI相关的扩展
 */
interface IExtensionUiProvider {
    fun errorPageUrl(): String?
}
