/*
 * Decides whether a JS API action may run for a page URL.
 */
package my.com.dorrevia.webView.extension

interface IJsApiPermissionProvider {
    fun hasDomainPermission(action: String, url: String?): Boolean
}
