/*
 * Routes a web URL to a custom tab, an in-app container or an external browser, and reports
 * whether it was opened. Both public entry points feed handleWebUrlNavigation. It normalises the
 * URL, then applies rules in a fixed priority: two remotely configured domain lists, then the
 * caller's force type, then WHITE_LIST_DOMAIN. Domain tests go through isDomainMatch, which
 * extracts the host with a configured regex and checks it against each list entry via
 * isHostInDomain.
 */
package my.com.dorrevia.common.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.core.content.ContextCompat

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.webView.WebViewContainerUtils

object InAppWebUrlRedirectorImpl {

    private fun handleWebUrlNavigation(
        context: Context,
        url: String?,
        forceUrlNavigationType: InAppWebUrlForceType?,
        launchOptions: Bundle?,
    ): Boolean {
        // Null, empty or whitespace-only input opens nothing and returns false.
        if (url.isNullOrBlank()) {
            return false
        }
        var finalUrl = url.trim()

        // URL 格式校验（需携带 scheme）
        if (!finalUrl.startsWith("http://") && !finalUrl.startsWith("https://")) {
            finalUrl = "https://" + finalUrl
        }

        // Branches are tested top to bottom, so both configured domain lists override any force
        // type, and a force type overrides the default list; e.g. a URL on the custom-tab list
        // with forceType EXTERNAL still opens in a custom tab.
        return when {
            // 1. 优先校验必须使用ChromeCustomTabs 打开的域名
            isDomainMatch(
                finalUrl, InAppWebUrlAmcsCenter.internalWebViewBlacklist()
            ) -> {
                CustomTabsHelper.launchUrl(context, finalUrl)
            }

            // 2. 优先校验必须使用内部互信容器打开的域名
            isDomainMatch(
                finalUrl, InAppWebUrlAmcsCenter.internalWebViewWhitelist()
            ) -> {
                PelnevanUtils.openUrl(context, finalUrl, launchOptions)
                true
            }

            // 3. 如果有传入指定的，强制使用WebViewContainer 打开（传入原始 url）
            forceUrlNavigationType == InAppWebUrlForceType.TNGD_CONTAINER -> {
                // This branch uses the context from ClientHelper instead of the caller's context.
                WebViewContainerUtils.openUrl(ClientHelper.getClient().context, url, launchOptions)
                true
            }

            // 4. 如果有传入指定的，强制使用AplusContainer 打开
            forceUrlNavigationType == InAppWebUrlForceType.APLUS_CONTAINER -> {
                PelnevanManager.openUrl(context, finalUrl, launchOptions)
                true
            }

            // 5. 如果有传入指定的，强制使用ChromeCustomTabs 打开
            forceUrlNavigationType == InAppWebUrlForceType.IN_APP -> {
                CustomTabsHelper.launchUrl(context, finalUrl)
            }

            // 6. 如果有传入指定的，强制使用外部浏览器打开
            forceUrlNavigationType == InAppWebUrlForceType.EXTERNAL -> {
                try {
                    // FLAG_ACTIVITY_NEW_TASK lets the intent start even when context is not an
                    // Activity.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl)).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    ContextCompat.startActivity(context, intent, null)
                    return true
                } catch (e: Exception) {
                    // Any failure to start the view intent, such as no app handling ACTION_VIEW,
                    // shows a localized toast and returns false.
                    Toast.makeText(
                        context, CommonMultiLangProvider().browserNotFound, Toast.LENGTH_SHORT
                    ).show()
                    return false
                }
            }

            // 7. 如果有传入指定的，强制使用Griver 打开
            forceUrlNavigationType == InAppWebUrlForceType.CONTAINER -> {
                PelnevanUtils.openUrl(context, finalUrl, launchOptions)
                true
            }

            // 8. 默认使用ChromeCustomTabs 打开
            !isDomainMatch(finalUrl, WHITE_LIST_DOMAIN) -> {
                // This branch is reached only when no force type matched, including null; hosts
                // outside WHITE_LIST_DOMAIN open in a custom tab, and listed hosts fall through to
                // the container in the else branch.
                CustomTabsHelper.launchUrl(context, finalUrl)
            }

            else -> {
                PelnevanUtils.openUrl(context, finalUrl, launchOptions)
                true
            }
        }
    }

    private fun isDomainMatch(
        urlToCheck: String,
        whitelist: List<String>,
    ): Boolean {
        // The configured pattern is compiled on every call, and only its first match is used.
        val matchResult = Regex(InAppWebUrlAmcsCenter.getDomainRegex()).find(urlToCheck)
        // groups also counts the whole match, so the pattern needs at least three capture groups;
        // group 3 is taken as the host.
        if ((matchResult?.groups?.size ?: 0) < 4) {
            return false
        }
        // The captured host must equal the host Uri parses, ignoring case, so a capture that
        // differs from the real host gives false; after that any single list entry is enough.
        return matchResult?.groups?.get(3)?.value?.let { host ->
            host.equals(Uri.parse(urlToCheck).host, ignoreCase = true) && whitelist.any { allowedDomain ->
                isHostInDomain(host, allowedDomain)
            }
        } ?: false
    }

    /**
     * A leading dot covers the domain and its subdomains: ".a.com" matches "x.a.com" and "a.com".
     * Without the dot, those two also match, but the dot boundary stops "xa.com" from matching
     * "a.com". Comparison here is case-sensitive.
     */
    private fun isHostInDomain(host: String, domain: String): Boolean {
        if (domain.startsWith(".")) {
            return host.endsWith(domain) || host == domain.substring(1)
        }
        return host == domain || host.endsWith(".$domain")
    }

    /**
     * 使用map作为启动参数
     * 内部自动转换为Bundle类型
     */
    fun openWebUrl(
        context: Context,
        url: String?,
        forceType: InAppWebUrlForceType? = null,
        launchParamsInMap: Map<String, String>? = null,
    ): Boolean {
        // A null map gives null options; otherwise the map becomes a Bundle with the default
        // colors from WebViewBundleUtils filled in.
        val launchOptions = launchParamsInMap?.let { params ->
            WebViewBundleUtils.createWebViewBundle(context, params)
        }
        return handleWebUrlNavigation(context, url, forceType, launchOptions)
    }

    /**
     * 直接使用bundle作为启动参数
     * 未来版本将移除此参数
     */
    @Deprecated(
        message = "Bundle parameter type will be removed in future versions. Migrate to using Map<String, String> parameter for better type safety and cleaner data passing",
        replaceWith = ReplaceWith("openWebUrl(context, url, forceType, mapOf<String, String>())"),
        level = DeprecationLevel.WARNING
    )
    fun openWebUrlOld(
        context: Context,
        url: String?,
        forceType: InAppWebUrlForceType? = null,
        launchParams: Bundle? = null,
    ): Boolean {
        // The Bundle is passed through unchanged, so none of the WebViewBundleUtils defaults are
        // applied.
        return handleWebUrlNavigation(context, url, forceType, launchParams)
    }
}
