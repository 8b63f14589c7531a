/*
 * Reads in-app web URL settings from remote config: blacklist and whitelist lists, a domain regex,
 * supported browsers and a grayscale switch. The list and regex readers fall back to an empty list
 * or a built-in default when config is absent.
 */
package my.com.dorrevia.common.router

import my.com.dorrevia.common.aliservice.amcs.getJSONArrayConfig
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen
import my.com.dorrevia.common.util.fromJsonArray
import my.com.dorrevia.common.util.LogUtils

object InAppWebUrlAmcsCenter {
    /**
     * Any exception thrown while reading or parsing is logged and yields an empty list, as does a
     * missing key.
     */
    fun internalWebViewBlacklist() = try {
        getStringConfig("internal_webview_blacklist")?.let { fromJsonArray(it,
            String::class.java
        ) } ?: emptyList()
    } catch (e: Exception) {
        LogUtils.e(e)
        emptyList()
    }

    fun internalWebViewWhitelist() = try {
        getStringConfig("internal_webview_whitelist")?.let { fromJsonArray(it,
            String::class.java
        ) } ?: emptyList()
    } catch (e: Exception) {
        LogUtils.e(e)
        emptyList()
    }

    /**
     * A null or empty config value falls back to the built-in http/https host-or-IPv4 pattern.
     */
    fun getDomainRegex(): String = getStringConfig("domain_regex_rules").let {
        if (it.isNullOrEmpty()) {
            "((http|https)://)(([a-zA-Z0-9._-]+)|([0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}))(([a-zA-Z]{2,6})|(:[0-9]{1,4})?)"
        } else {
            it
        }
    }

    fun getSupportedBrowser(): List<String> {
        // Each element is cast to String, so a non-string entry throws. A missing array gives an
        // empty list.
        return getJSONArrayConfig("internal_webview_android_support_browser")?.map { it as String }
            .let { it ?: emptyList<String>() }
    }

    fun isInAppExternalBrowserOn(): Boolean {
        return "in_app_external_browser".isGrayScaleOpen()
    }
}
