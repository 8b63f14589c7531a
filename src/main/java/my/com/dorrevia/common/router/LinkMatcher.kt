/*
 * Classifies incoming URIs as app links or deep links and decides whether a deep link is allowed.
 * isDeepLink requires the samplepay scheme and then calls checkUrlLegal, which checks only URLs
 * containing the webview deep-link prefix and passes all others. For those URLs,
 * checkWebViewDeeplink picks whitelist sources based on a rollout flag. handleWebView then
 * extracts the target url parameter and requires its host to fully match one comma-separated regex
 * from remote config or the build config.
 */
package my.com.dorrevia.common.router

import android.net.Uri

import my.com.dorrevia.deeplink.URIDispatcherUtils

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.isOpenForOutsideOpenWebView
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.EncodeUtils

object LinkMatcher {
    private val appLinks = listOf(
        "/s/authorize/",
        "/s/landing/",
        "/s/cashier/",
        "/s/ac-authorize/",
        "/s/ac-cashier-intermediate/",
        "/s/oauth2/",
        "/s/common-pages/",
        "/s/payments/"
    )
    private const val DEEP_LINK: String = "dl"
    private const val WEB_VIEW: String = "webview"
    private const val DEEPLINK_WEBVIEW: String = "samplepay://client/dl/webview"
    /**
     * check url is match app links
     *
     * @param uri
     * @return boolean
     */
    fun isAppLink(uri: Uri): Boolean {
        val uriStr = uri.toString()
        if (uriStr.isEmpty()) {
            return false
        }

        // This is a plain substring test over the whole URI string, so a listed path anywhere,
        // even inside a query, counts.
        return appLinks.any { appLink ->
            uriStr.contains(appLink)
        }
    }

    fun isDeepLink(uri: Uri): Boolean {
        val uriStr = uri.toString()
        if (uriStr.isEmpty()) {
            return false
        }
        // The scheme comparison is case-sensitive.
        if ("samplepay" != uri.scheme) {
            return false
        }
        return checkUrlLegal(uriStr)
    }

    fun checkUrlLegal(url: String): Boolean {
        if (url.contains(DEEPLINK_WEBVIEW)) {
            return checkWebViewDeeplink(url)
        }
        return true
    }

    /**
     *       如果配置了白名单，
     *       则访问的http，https 必须在白名单之内
     */
    private fun checkWebViewDeeplink(url: String): Boolean {
        //灰度发版控制
        if (isOpenForOutsideOpenWebView) {
            // With the flag on, the regex config key is tried first and the whitelist key second;
            // either one passing allows the link.
            return (isLegalAppContainerDeepLink(url, "from_deep_url_host_regx") ||
                    isLegalAppContainerDeepLink(url, "from_deep_url_host_whitelist"))

        } else {
            // With the flag off, no config key is read, so handleWebView relies only on the
            // build-config whitelist.
            return isLegalAppContainerDeepLink(url, null)
        }
    }

    fun isLegalAppContainerDeepLink(
        url: String,
        grayscale: String?
    ): Boolean {
        val deepLinkUri = Uri.parse(url)
        val pathSegments = deepLinkUri.pathSegments
        // Links with no path, or whose first segment is not dl in any case, are not checked and
        // pass.
        if ((pathSegments?.size ?: 0) < 1) {
            return true
        }
        //第一段不是 dl 则不校验
        if (!DEEP_LINK.equals(pathSegments[0], ignoreCase = true)) {
            return true
        }
        if (WEB_VIEW == pathSegments[1]) {
            return handleWebView(deepLinkUri, grayscale)
        }
        return true
    }

    private fun handleWebView(deepLinkUri: Uri, grayscale: String?): Boolean {

        val queryParams = URIDispatcherUtils.calcParameters(deepLinkUri)
        if (!queryParams.containsKey("url")) {
            // A webview link with no url parameter passes.
            return true
        }
        val pathUrl = EncodeUtils.urlDecode(queryParams["url"])
        LogUtils.i("attribute pathUrl $pathUrl")
        val host = Uri.parse(pathUrl).host
        LogUtils.i("attribute host $host")
        var hostUrlWhitelist: String? = null
        if (grayscale != null) {
            hostUrlWhitelist = getStringConfig(grayscale)
        }
        LogUtils.i("attribute hostUrlWhitelist   $grayscale    $host    $hostUrlWhitelist")
        // The build-config whitelist is a fallback only for the null key and the whitelist key,
        // never for the regex key.
        if (hostUrlWhitelist.isNullOrEmpty() && (grayscale == null || grayscale == "from_deep_url_host_whitelist")) {
            hostUrlWhitelist = ClientHelper.getTngBuildConfig().hostWhitelist
        }
        LogUtils.i("attribute hostUrlWhitelist  after   $grayscale    $host    $hostUrlWhitelist")
        // When no source provides a list, the link is rejected.
        if (hostUrlWhitelist == null) {
            return false
        }
        var urlWhitelist: String? = null
        // Each comma-separated entry is a regex that must match the whole host, so
        // .*\.example\.com accepts pay.example.com but not example.com. A null host matches
        // nothing, and the link is rejected.
        for (regx in hostUrlWhitelist.split(",")) {
            // 使用正则表达式检查 host
            val pattern = regx
            if (host != null && Regex(pattern).matches(host)) {
                urlWhitelist = regx
                break // 找到匹配后可以停止检查
            }
        }
        if (urlWhitelist != null) {
            LogUtils.i("attribute  match white list: attribute host = $host  urlWhitelist = $urlWhitelist")
            return true
        }
        return false
    }
}
