/*
 * Routes links that carry an ACCodeValue query parameter to the in-app ACDecode handler. intercept
 * reads the parameter and checks three things: the value is non-empty, the link is an app link or
 * deep link, and aCScanSwitch is on. Only when all three hold does it dispatch the value and
 * return true, which stops the chain. Otherwise the link falls through to later interceptors.
 */
package my.com.dorrevia.home.applinks.interceptor

import android.app.Activity
import android.net.Uri
import my.com.dorrevia.common.aliservice.amcs.aCScanSwitch
import my.com.dorrevia.common.router.LinkMatcher
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils

class AcQrCodeInterceptor : ILinkInterceptor {
    companion object {
        private const val AC_KEY = "ACCodeValue"
    }

    /**
     * Null and empty both fail here, so a link ending in ?ACCodeValue= with no value is left for
     * later interceptors.
     */
    private fun isAcQrCodeLink(uri: Uri, codeValue: String?): Boolean {
        if (codeValue == null || codeValue.isEmpty()) {
            return false
        }
        return LinkMatcher.isAppLink(uri) || LinkMatcher.isDeepLink(uri)
    }

    override fun intercept(uri: Uri, activity: Activity?, chain: ILinkInterceptor.Chain): Boolean {
        val codeValue = uri.getQueryParameter(AC_KEY)
        val isAcQrCodeLink = isAcQrCodeLink(uri, codeValue) && aCScanSwitch
        if (isAcQrCodeLink) {
            // codeValue is the decoded query value, so it is re-encoded before insertion.
            val url = "tngdwallet://client/dl/ACDecode?codeValue=${Uri.encode(codeValue)}"
            LogUtils.i("attribute handAcQrCodeLink url = $url")
            URIDispatcherImp.dispatchURI(activity, url)
        }
        return isAcQrCodeLink
    }
}
