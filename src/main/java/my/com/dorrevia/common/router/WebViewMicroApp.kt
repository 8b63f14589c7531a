/*
 * Routes web addresses into the app's web container. The companion's start wraps an http(s)
 * address in an internal webview deep link, encoding the address and adding extra query pairs.
 * Internal-scheme links are dispatched directly, after their embedded address is re-encoded if the
 * link has a fragment. launch is the receiving side: it takes out the url parameter, strips
 * zero-width spaces, and checks outlink sources against a host allow list. It then tags the
 * address with its source, builds a launch Bundle and opens it through the external-browser
 * redirector or the container, logging whether it opened. Gray-scale switches decide whether
 * trimming runs and which Bundle builder is used.
 */
package my.com.dorrevia.common.router

import android.app.Activity
import android.content.ContextWrapper
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat

import com.sellania.android.product.microapp.api.BaseMicroApp

import java.util.HashMap

import kotlin.jvm.JvmOverloads

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen
import my.com.dorrevia.common.aliservice.amcs.webViewLaunchParamsContingency
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils
import my.com.dorrevia.common.internal.putIfNonNull
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.EncodeUtils

class WebViewMicroApp : BaseMicroApp() {
    companion object {
        const val BAR_STYLE = "barStyle"
        const val TITLEBAR_DEFAULT = "00000000"
        const val DARKBLUE = "darkBlue"
        const val LOGIN_IGNORE = "login_ignore"
        const val FROM_UNIVERSAL_LINK_URL_HOST_WHITELIST = "from_universallink_url_host_whitelist"
        const val SOURCE_OUTLINK = "outlink"
        private const val TITLEBAR_COLOR = "titleBarColor"
        private const val SOURCE = "source"
        private const val WEB_URL = "url"
        private const val PULL_REFRESH = "pullRefresh"
        private const val SHOW_TITLEBAR = "showTitleBar"
        private const val SHOW_CLOSE_BUTTON = "showCloseButton"
        private const val BIZ_TYPE = "CONTAINER_OPENURL_EVENT"
        private const val DEFAULT_TITLE = "defaultTitle"

        private fun trimZwsp(url: String): String {
            if ("zero_width_space_contingency".isGrayScaleOpen()) {
                return url
            }
            var start = 0
            var end = url.length - 1
            var leadingLetterSpaceDetected = false
            while (start <= end) {
                // The flag selects the phase: before it is set the front is scanned, and after it
                // the back.
                val curChar = url[if (leadingLetterSpaceDetected) end else start]
                val needTrim = curChar == '\u200b'
                if (!leadingLetterSpaceDetected) {
                    if (needTrim) start++ else leadingLetterSpaceDetected = true
                } else {
                    if (!needTrim) break else end--
                }
            }
            return url.subSequence(start, end + 1).toString()
        }

        private fun encodeUrl(url: String): String {
            return EncodeUtils.urlEncode(trimZwsp(url))
        }

        @VisibleForTesting
        internal fun hashUrl(url: String): String {
            try {
                val uri = Uri.parse(url)
                if (uri != null && !TextUtils.isEmpty(uri.fragment) && url.contains("tngdwallet://client/dl/webview?url=")) {
                    return "tngdwallet://client/dl/webview?url=" + encodeUrl(url.split("tngdwallet://client/dl/webview?url=")[1])
                }
            } catch (exception: Exception) {
                //ignore this exception
            }
            return url
        }

        @VisibleForTesting
        internal fun appendParams(builder: StringBuilder, key: String, value: Any?) {
            when (value) {
                is String -> {
                    builder.append("&$key=${EncodeUtils.urlEncode(value)}")
                }
                null -> {
                    //ignore this
                }
                else -> {
                    builder.append("&$key=$value")
                }
            }
        }


        @VisibleForTesting
        internal fun logOpenUrlEvent(openWebView: Boolean, url: String?) {
            val event = when (openWebView) {
                true -> "OPEN_H5_URL"
                false -> "NOT_OPEN_H5_URL"
            }
            val params = HashMap<String, String>().apply {
                put("url", url ?: "")
            }
            EventTrack.behaviour(event, BIZ_TYPE, params)
        }

        // 跳转 h5，读取是否拼接 url 的逻辑
        @VisibleForTesting
        internal fun spliceParams(str: String, sourceValue: String?): String {
            var result = ""
            if (str.isNotEmpty()) {
                if (str.contains("?")) {
                    result = if (str.endsWith("?") || str.endsWith("&")) {
                        str + "source=" + sourceValue + "_h5"
                    } else {
                        str + "&source=" + sourceValue + "_h5"
                    }
                } else {
                    result = if (str.endsWith("&")) {
                        str.substring(0, str.length - 1) + "?source=" + sourceValue + "_h5"
                    } else {
                        str + "?source=" + sourceValue + "_h5"
                    }
                }
            }
            return result
        }


        /**
         * 根据给出的 WebView 相关参数跳转 H5
         */
        @JvmOverloads
        fun splicingContainerParameters(
            activity: Activity?,
            url: String?,
            title: String = "",
            showTitle: Boolean? = null,
            canPullDown: Boolean? = null,
            showCloseButton: Boolean? = null
        ) {
            // The collected pairs go to start, which appends them to the webview link's query.
            val params = HashMap<String, Any>()
            params.putIfNonNull(DEFAULT_TITLE, title)
            params.putIfNonNull(SHOW_TITLEBAR, showTitle)
            params.putIfNonNull(PULL_REFRESH, canPullDown)
            params.putIfNonNull(SHOW_CLOSE_BUTTON, showCloseButton)
            start(activity, url, params)
        }

        /**
         * 支持配置容器 tilebar 色：配置 H5 是 webView 打开
         * 默认就用 0x005ABE
         */
        @JvmOverloads
        fun splicingContainerTitleColorParameters(
            activity: Activity?, url: String?, @ColorInt titleColor: Int = 0xFF005ABE.toInt()
        ) {
            // Unless a color is given, the default is opaque 0xFF005ABE; start sends it as a
            // signed decimal.
            start(activity, url, mapOf(TITLEBAR_COLOR to titleColor))
        }

        /**
         * 只支持 URL Scheme：tngdwallet 格式的 URI，如果是 http 或者 https，则通过 webview 链接打开 H5
         */
        fun start(activity: Activity?, url: String?, map: Map<String, Any>? = null) {
            // Null or empty input does nothing. Addresses that begin with neither prefix are
            // dropped silently; the "http" check also covers "https". Map entries with empty keys
            // are skipped.
            if (url.isNullOrEmpty()) return
            // internal uri
            if (url.startsWith("tngdwallet")) {
                URIDispatcherImp.dispatchURI(activity, hashUrl(url))
                return
            }
            // H5
            if (url.startsWith("http")) {
                val target = StringBuilder("tngdwallet://client/dl/webview?url=${encodeUrl(url)}")
                map?.forEach { (key, value) ->
                    if (key.isNotEmpty()) {
                        appendParams(target, key, value)
                    }
                }
                URIDispatcherImp.dispatchURI(activity, target.toString())
            }
        }
    }

    /**
     * Without a url key nothing happens, not even the event log.
     */
    override fun launch(activity: Activity?, list: MutableList<String>, parameters: MutableMap<String, String>) {
        if (!parameters.containsKey(WEB_URL)) {
            return
        }
        // Removing url keeps it out of the parameters that the Bundle builders copy.
        var url = trimZwsp(parameters.remove(WEB_URL).toValidString())
        val sourceParam = parameters[SOURCE]
        val isOpen = matchUrlRule(sourceParam, url)
        if (isOpen) {
            // 对于不同来源的 H5，使用不同的 source 参数
            if (!sourceParam.isNullOrEmpty()) {
                // The source tag is added only after the address passes matchUrlRule.
                url = spliceParams(url, sourceParam)
            }
            // A null activity falls back to the client context for the Bundle and the redirector,
            // but PelnevanUtils still receives the possibly null activity.
            val context: ContextWrapper = activity ?: ClientHelper.getClient().context
            val bundle = if (webViewLaunchParamsContingency()) {
                customBundle(parameters, context)
            } else {
                WebViewBundleUtils.createWebViewBundle(context, parameters)
            }
            if (InAppWebUrlAmcsCenter.isInAppExternalBrowserOn()) {
                // 外部浏览器打开
                InAppWebUrlRedirectorImpl.openWebUrlOld(context, url, launchParams = bundle)
            } else {
                PelnevanUtils.openUrl(activity, url, bundle)
            }
        }
        // Rejected addresses are logged too, and accepted ones are logged with their source
        // suffix.
        logOpenUrlEvent(isOpen, url)
        LogUtils.i("WebViewMicroApp isOpen${isOpen} 访问url ${url}")
    }

    @VisibleForTesting
    internal fun matchUrlRule(sourceParam: String?, url: String?): Boolean {
        if (null != url && url.isNotBlank()) {
            if (SOURCE_OUTLINK == sourceParam) { // 先按 host 白名单匹配，不通过直接丢弃
                var urlHostWhiteList =
                    getStringConfig(FROM_UNIVERSAL_LINK_URL_HOST_WHITELIST)
                if (urlHostWhiteList.isNullOrEmpty()) {
                    urlHostWhiteList = ClientHelper.getTngBuildConfig().defaultUrlHostWhitelist
                }
                val host = try {
                    Uri.parse(url).host
                } catch (exception: Exception) {
                    null
                }
                if (host.isNullOrEmpty()) {
                    return false
                }
                val regex = ",".toRegex()
                // The !! relies on the build default being non-null when remote config is empty.
                urlHostWhiteList!!.split(regex).forEach {
                    if (hostMatches(host, it)) {
                        return true
                    }
                }
                return false
            }
            return true
        }
        return false
    }

    /**
     * Each entry is trimmed and stripped of leading dots, and empty entries never match. The match
     * is case-insensitive, on the exact host or a subdomain. Example: ".a.com" allows "a.com" and
     * "pay.a.com" but not "bada.com", because the suffix check needs the preceding dot.
     */
    private fun hostMatches(host: String, entry: String): Boolean {
        val allowed = entry.trim().trimStart('.')
        if (allowed.isEmpty()) {
            return false
        }
        return host.equals(allowed, ignoreCase = true) || host.endsWith(".$allowed", ignoreCase = true)
    }

    /**
     * The four display keys are copied only when present. The title color is forced to the
     * resource color when barStyle is darkBlue or no color was given. This writes into the
     * caller's parameter map. The status bar always gets the resource color with light text.
     */
    private fun customBundle(params: MutableMap<String, String>, context: ContextWrapper): Bundle {
        val bundle = Bundle()
        // 支持配置容器 tilebar 色：配置 H5 是 webView 打开
        // 默认就用 0x005ABE
        val titlebarColor = ContextCompat.getColor(context, R.color.tngd_005ABE)
        bundle.appendParams(params, DEFAULT_TITLE)
        bundle.appendParams(params, SHOW_TITLEBAR)
        bundle.appendParams(params, PULL_REFRESH)
        bundle.appendParams(params, SHOW_CLOSE_BUTTON)
        if (params[BAR_STYLE] == DARKBLUE || !params.containsKey(TITLEBAR_COLOR)) {
            // Stored as a decimal string, so the Bundle holds the color as a String, not an Int.
            params[TITLEBAR_COLOR] = titlebarColor.toString()
        }
        bundle.appendParams(params, TITLEBAR_COLOR)
        bundle.putInt("statusBarColor",titlebarColor)
        bundle.putBoolean("statusBarDarkTextColor",false)
        return bundle
    }

    @VisibleForTesting
    internal fun Bundle.appendParams(parameters: Map<String, String>, key: String) {
        if (!parameters.containsKey(key)) {
            return
        }
        putString(
            when (key) {
                PULL_REFRESH -> "pullRefresh"
                DEFAULT_TITLE -> "defaultTitle"
                SHOW_TITLEBAR -> "showTitleBar"
                SHOW_CLOSE_BUTTON -> "showCloseButton"
                TITLEBAR_COLOR -> "titleBarColor"
                else ->  key
            }, EncodeUtils.urlDecode(parameters[key])
        )
    }
}
