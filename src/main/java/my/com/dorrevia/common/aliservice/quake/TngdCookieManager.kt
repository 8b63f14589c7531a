/*
 * Bridges gateway login state and the Android WebView cookie store. A java.net CookieHandler built
 * here passes reads and writes straight to the shared WebView CookieManager. initCookieJar wraps
 * that handler in a TngdCookieJar, and setCookie needs it to have succeeded before it can hand
 * userId, loginId and sessionId cookies for the gateway host to the jar. removeCookie works
 * directly on the store, blanking each cookie name it currently holds for a URL.
 */
package my.com.dorrevia.common.aliservice.quake

import android.net.Uri
import android.webkit.CookieManager

import androidx.annotation.VisibleForTesting

import com.alipay.iap.android.common.product.delegate.IAPLoginUserInfo
import com.alipay.imobile.network.quake.transport.http.Cookie

import java.net.CookieHandler
import java.net.URI
import java.net.URL

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson

/**
 * Android 网关 cookie 设置插件
 */
class TngdCookieManager(private val gateway: String = "") {
    /**
     * Stays null until initCookieJar succeeds; while it is null, setCookie returns without doing
     * anything.
     */
    private var mCookieJar: TngdCookieJar? = null
    /**
     * Header name under which onGet returns the stored cookie string.
     */
    private val tag = "Cookie"
    /**
     * Expires attribute that resetCookie appends to every empty cookie value it writes.
     */
    private val expireData = "Expires=Wed, 31 Dec 2015 23:59:59 GMT"

    /**
     * Adapter whose get and put go straight to onGet and onPut; the request headers passed to get
     * are not used.
     */
    @VisibleForTesting
    fun createCookieHandler(): CookieHandler = object : CookieHandler() {
        override fun get(uri: URI?, requestHeaders: Map<String, MutableList<String>>): Map<String, List<String>> =
            onGet(uri)

        override fun put(uri: URI?, responseHeaders: Map<String, List<String>>?) {
            onPut(uri, responseHeaders)
        }
    }

    @VisibleForTesting
    fun getManager(): CookieManager {
        return CookieManager.getInstance()
    }

    /**
     * Every login cookie is HttpOnly, Secure and scoped to path "/" on the given host.
     */
    private fun createCookie(host: String?, name: String, value: String): Cookie = Cookie.Builder()
        .domain(host)
        .httpOnly()
        .secure()
        .path("/")
        .name(name)
        .value(value)
        .build()

    @VisibleForTesting
    fun createCookieList(host: String?, info: IAPLoginUserInfo): List<Cookie> = arrayListOf(
        createCookie(host, "userId", info.userID),
        createCookie(host, "loginId", info.loginID),
        createCookie(host, "sessionId", info.sessionID)
    )

    /**
     * Any exception while building the jar is logged, and mCookieJar keeps its previous value,
     * which is null on a first call.
     */
    fun initCookieJar() {
        try {
            mCookieJar = createCookieJar(createCookieHandler())
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
    }


    /**
     * Returns the whole cookie string for the URI as one value under the "Cookie" key, e.g. "a=1;
     * b=2" becomes {"Cookie": ["a=1; b=2"]}; a null URI or an empty store gives an empty map.
     */
    @VisibleForTesting
    fun onGet(uri: URI?): Map<String, List<String>> = if (uri == null) emptyMap() else {
        getManager().getCookie(uri.toString())?.takeIf { it.isNotEmpty() }?.let {
            mapOf(tag to arrayListOf(it))
        } ?: emptyMap()
    }

    /**
     * Every value of every response header is written as a cookie for the URI, whatever the header
     * name, then flush persists the store; a null URI or no headers writes nothing.
     */
    @VisibleForTesting
    fun onPut(uri: URI?, responseHeaders: Map<String, List<String>>?) {
        if (responseHeaders.isNullOrEmpty() || uri == null) {
            return
        }
        val url = uri.toString()
        val currentManager = getManager()
        responseHeaders.flatMap { it.value }.forEach { currentManager.setCookie(url, it) }
        currentManager.flush()
    }

    /**
     * Null when the store holds nothing for the domain or the lookup throws.
     */
    @VisibleForTesting
    fun getCookie(domain: String): String? =
        try {
            getManager().getCookie(domain)
        } catch (e: Exception) {
            LogUtils.e(e.message)
            null
        }

    @VisibleForTesting
    fun getDomainSet(domain: String): Set<String> {
        // 收集主机名、带点前缀的主机名，以及主机名含多个点时从第一个点开始的父域名
        val domainSet = hashSetOf<String>()
        val uri = Uri.parse(domain)
        uri?.host?.takeIf { it.isNotEmpty() }?.let {
            domainSet.add(it)
            domainSet.add(".$it")
            val firstIndex = it.indexOf('.')
            if (firstIndex != it.lastIndexOf('.')) {
                domainSet.add(it.substring(firstIndex))
            }
        }

        return domainSet
    }

    /**
     * Overwrites the cookie named first with an empty value under each domainSet entry, then once
     * more for the full URL with an explicit Domain equal to its authority and Secure.
     */
    @VisibleForTesting
    fun resetCookie(
        domain: String,
        first: String,
        domainSet: Set<String>,
        cookieManager: CookieManager
    ) {
        domainSet.forEach {
            LogUtils.d("TngdCookieManager dm is $it}")
            cookieManager.setCookie(it, "$first=; $expireData")
        }
        val authority = Uri.parse(domain).authority
        val cookieValue = "$first=; $expireData; Domain=$authority; Secure"
        LogUtils.d("TngdCookieManager domain is $domain cookieValue is $cookieValue}")
        cookieManager.setCookie(domain, cookieValue)
    }

    /**
     * Takes the text before the first '=' of each ';'-separated part as a cookie name, e.g. "a=1"
     * resets a. It then resets that name across the domain set and flushes after each one; any
     * failure ends the loop and is only logged.
     */
    fun removeCookie(domain: String) {
        val cookie = getCookie(domain)
        LogUtils.d("TngdCookieManager  domain is $domain and cookie is $cookie")
        if (cookie.isNullOrEmpty()) {
            return
        }
        val cookieManager = getManager()
        try {
            val domainSet = getDomainSet(domain)
            LogUtils.d("TngdCookieManager domain set is ${toJson(domainSet)}")
            cookie.split(";").forEach { cookieStr ->
                val cookieParts = cookieStr.split("=")
                LogUtils.d("TngdCookieManager cookieParts is ${toJson(cookieParts)}")
                var cookieKey: String? = null
                if (cookieParts.isNotEmpty()) {
                    cookieKey = cookieParts.first()
                }
                if (cookieKey != null) {
                    resetCookie(domain, cookieKey, domainSet, cookieManager)
                }
                cookieManager.flush()
            }
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
    }

    /**
     * The cookies take the gateway URL's host; an empty or malformed gateway makes URL throw,
     * which is logged, and nothing is saved.
     */
    fun setCookie(iapLoginUserInfo: IAPLoginUserInfo?) {
        if (iapLoginUserInfo == null || mCookieJar == null) {
            return
        }
        try {
            val url = URL(gateway)
            val host: String? = url.host
            mCookieJar?.saveFromResponse(url, createCookieList(host, iapLoginUserInfo))
        } catch (e: Exception) {
            LogUtils.e("save cookie exception" + e.message)
        }
    }
}
