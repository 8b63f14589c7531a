/*
 * Exposes a read-only safe URL; BaseWebView implements this with its client's current URL.
 */
package my.com.dorrevia.webView

interface IWebviewInfo {
    /**
     * 安全访问的 Url
     */
    val safeUrl: String?
}
