/*
 * createCookieManager returns a manager for a gateway URL with its jar already initialized, and
 * createCookieJar wraps a CookieHandler in a TngdCookieJar.
 */
package my.com.dorrevia.common.aliservice.quake

import com.alipay.imobile.network.quake.transport.http.JavaNetCookieJar

import java.net.CookieHandler

private const val TAG = "TngdCookieManager"

fun createCookieManager(gwUrl: String): TngdCookieManager {
    val myCookieManager = TngdCookieManager(gwUrl)
    myCookieManager.initCookieJar()
    return myCookieManager
}

@Throws(Exception::class)
fun createCookieJar(handler: CookieHandler): TngdCookieJar {
    return TngdCookieJar(JavaNetCookieJar(handler))
}
