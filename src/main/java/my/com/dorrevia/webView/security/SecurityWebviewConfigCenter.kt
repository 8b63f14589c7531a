/*
 * Loads a WebView security config stored as a JSON string under a fixed key and answers per-host
 * download and JSAPI blocking questions. getConfig parses that config off the main thread. The two
 * checks share isHostMatchRegex, which tests the host against caller-supplied regexes.
 * isDownloadDisabled takes its flag from the caller, while isJsapiDisabled fetches the config on
 * each call.
 */
package my.com.dorrevia.webView.security

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils

object SecurityWebviewConfigCenter {

    private const val SECURE_WEBVIEW_CONFIG = "SECURE_WEBVIEW_CONFIG"

    /**
     * A null config string or a parse failure falls back to a default bean, so callers always get
     * a value.
     */
    suspend fun getConfig(): SecurityWebviewConfigBean = withContext(Dispatchers.Default) {
        getStringConfig(SECURE_WEBVIEW_CONFIG)?.run {
            try {
                GsonHelper.fromJson(this, SecurityWebviewConfigBean::class.java)
            } catch (e: Exception) {
                LogUtils.i("SecurityWebviewConfigCenter parse error: $e")
                SecurityWebviewConfigBean()
            }
        } ?: SecurityWebviewConfigBean()
    }



    /**
     * Hosts that match are the ones blocked. With the flag true and a matching url, the result is
     * true; with the flag false, it is always false.
     */
    fun isDownloadDisabled(downloadDisable: Boolean, url: String?, mDomainRegexList: List<Regex>): Boolean {
        if (downloadDisable) {
            return isHostMatchRegex(url, mDomainRegexList)
        }
        return false
    }

    /**
     * Regex.matches requires the whole string to match, not a substring. A null or blank host, or
     * an empty list, returns false.
     */
    fun isHostMatchRegex(host: String?, mDomainRegexList: List<Regex>): Boolean {
        if (host.isNullOrBlank() || mDomainRegexList.isEmpty()) {
            return false
        }

        for (domainRegex in mDomainRegexList) {
            if (domainRegex.matches(host)) {
                return true
            }
        }
        return false
    }


    // When JSAPI is disabled by config, only hosts matching the given list keep access.
    suspend fun isJsapiDisabled(host: String?, mDomainRegexList: List<Regex>): Boolean {
        val secureWebviewConfig = getConfig()

        if (secureWebviewConfig.jsapiDisabled) {
            // The result is inverted, so a null host or an empty list means JSAPI is disabled.
            return !isHostMatchRegex(host, mDomainRegexList)
        }
        return false
    }

}
