/*
 * Claims links that start with a configured or default scheme prefix, then either dispatches them
 * or stores them in RouterParams. On a hot start it waits 1500 ms and dispatches to whichever
 * activity is on top at that moment. On a cold start it only stores the URL.
 */
package my.com.dorrevia.home.applinks.interceptor

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.linkSchemeUrl
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.ewallet.router.RouterParams

class GoInvestInterceptor(private val isHotStart: Boolean) : ILinkInterceptor {

    val schemeUri: String = "tngdwallet://client/dl/goinvest"

    override fun intercept(uri: Uri, activity: Activity?, chain: ILinkInterceptor.Chain): Boolean {
        val deepLinkStr = uri.toString()
        val isLegalDeepLink = marchRex(deepLinkStr)
        if (isLegalDeepLink) {
            // The delayed block looks up the top activity when it runs and ignores the activity
            // passed to intercept. If no activity exists by then, it stores the URL just as a cold
            // start does.
            if (isHotStart) {
                Handler(Looper.getMainLooper())
                    .postDelayed(
                        {
                            val activity: Activity? = TopActivityProvider.getInstance().getTopActivity()
                            if (activity != null) {
                                URIDispatcherImp.dispatchURI(
                                    activity,
                                    deepLinkStr,
                                )
                            } else {
                                RouterParams.setSchemeUrl(deepLinkStr)
                            }
                        },
                        1500,
                    )
            } else {
                RouterParams.setSchemeUrl(deepLinkStr)
            }
        }
        return isLegalDeepLink
    }

    @VisibleForTesting
    fun marchRex(url: String): Boolean {
        val schemeUrls: List<Any?>? = linkSchemeUrl
        if (schemeUrls.isNullOrEmpty()) {
            return url.startsWith(schemeUri)
        } else {
            for (jsonUrl in schemeUrls) {
                if (url.startsWith(jsonUrl.toString())) return true
            }
            return false
        }
    }
}
