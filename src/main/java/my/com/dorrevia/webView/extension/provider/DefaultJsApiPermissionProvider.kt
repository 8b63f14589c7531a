/*
 * Acts as the default JS API gate. A null or empty URL is denied. Any other URL is reduced to its
 * last two host labels and looked up in the TngdWebviewPermission table, where a listed domain
 * allows only the actions in its list.
 */
package my.com.dorrevia.webView.extension.provider

import androidx.annotation.Keep

import java.net.MalformedURLException
import java.net.URL

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.webView.extension.IJsApiPermissionProvider
import my.com.dorrevia.webView.extension.TngdWebviewPermission

@Keep
class DefaultJsApiPermissionProvider : IJsApiPermissionProvider {
    private val TAG: String = "JsApiPermissionProvider"
    /**
     * Returned for domains absent from the table, so an unknown domain allows every action.
     */
    private val DEFAULT_PERMISSION: Boolean = true

    private fun checkDomainPermission(action: String, url: String): Boolean {
        val domain = extractDomain(url)
        val permissions = TngdWebviewPermission.fetchPermissions()
        val allowedActions = permissions[domain]
        // Domains without a configured list fall back to the default permission
        if (allowedActions == null) {
            return DEFAULT_PERMISSION
        }
        val hasPermission = allowedActions.contains(action)
        LogUtils.d("$TAG Permission for action: $action on domain: $domain is ${if (hasPermission) "granted" else "denied"}")

        return hasPermission
    }

    private fun extractDomain(url: String): String? {
        try {
            val urlObj = URL(url)
            val domain = urlObj.host
            val pattern = Regex("([a-zA-Z0-9-]+\\.[a-zA-Z]{2,})$")
            val matchResult = pattern.find(domain)

            return matchResult?.value
        } catch (e: MalformedURLException) {
            return null
        }
    }


    override fun hasDomainPermission(action: String, url: String?): Boolean {
        LogUtils.d("$TAG check jsapi:  $action for url: $url")
        if (url?.length == 0 || url == null) {
            return false
        }

        return checkDomainPermission(action = action, url = url)
    }

}
