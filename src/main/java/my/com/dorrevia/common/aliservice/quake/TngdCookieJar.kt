/*
 * Wraps a JavaNetCookieJar and exposes only saving response cookies, forwarding each call
 * unchanged to it.
 */
package my.com.dorrevia.common.aliservice.quake

import com.alipay.imobile.network.quake.transport.http.Cookie
import com.alipay.imobile.network.quake.transport.http.JavaNetCookieJar
import java.net.URL

class TngdCookieJar(private val mJar: JavaNetCookieJar) {
    fun saveFromResponse(url: URL, cookies: List<Cookie>) {
        mJar.saveFromResponse(url, cookies)
    }
}
