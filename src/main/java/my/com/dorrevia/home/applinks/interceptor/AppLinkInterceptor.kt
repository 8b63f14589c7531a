/*
 * Handles app links by turning each one into an in-app destination, launching it through the
 * chain's launcher, and then logging the entry URL. The destination is the dluri parameter when it
 * is present. Otherwise it is a native money-packet deep link, when conversion is allowed and
 * succeeds. Failing both, the whole link is wrapped for the web container.
 */
package my.com.dorrevia.home.applinks.interceptor

import android.app.Activity
import android.net.Uri
import my.com.dorrevia.common.aliservice.amcs.MoneyPacketAmcsCenter
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.router.LinkMatcher
import my.com.dorrevia.ewallet.library.utils.EncodeUtils
import my.com.dorrevia.home.applinks.ILinkLauncher
import my.com.dorrevia.home.applinks.usecase.MoneyPacketLinkConverter

class AppLinkInterceptor(
    private val mpLinkConversionUseCase: MoneyPacketLinkConverter =
        MoneyPacketLinkConverter(),
) : ILinkInterceptor {
    companion object {
        /** Web container dispatch path. */
        private const val DISPATCH_WEB = "tngdwallet://client/dl/webview?url="

        private const val QUERY_PARAM_DLURI = "dluri"
    }

    private fun gotoContainer(activity: Activity?, uri: Uri, launcher: ILinkLauncher) {
        val dluri = uri.getQueryParameter(QUERY_PARAM_DLURI)
        // A non-empty dluri takes priority over the link itself, and it passes through
        // EncodeUtils.urlDecode after getQueryParameter has already decoded it once.
        if (!dluri.isNullOrEmpty()) {
            launcher.launchDeepLinkWithWhiteList(activity, EncodeUtils.urlDecode(dluri))
        } else {
            launcher.launchDeepLinkWithWhiteList(activity, resolveDeeplink(uri.toString()))
        }
    }

    private fun logAppLinkEvent(url: String) {
        val property = HashMap<String, String>()
        property["url"] = url
        EventTrack.behaviour(
            "bh_universalLink_entry_url",
            null,
            property,
        )
    }

    private fun resolveDeeplink(uriString: String): String {
        // The native money-packet path is taken only when the contingency switch is off and the
        // link is recognised as a long money-packet link. A null or empty conversion result falls
        // back to the web container.
        if (
            !MoneyPacketAmcsCenter.isNativeDeeplinkHandleContingency() &&
            MoneyPacketLinkConverter.isMoneyPacketLongLink(uriString)
        ) {
            val mpDeeplink = mpLinkConversionUseCase.toMoneyPacketDeepLink(uriString)
            if (!mpDeeplink.isNullOrEmpty()) {
                return mpDeeplink
            }
        }
        // The full link is encoded so that its own query string stays inside the url parameter
        // instead of being split into the webview link's parameters.
        return DISPATCH_WEB + EncodeUtils.urlEncode(uriString)
    }

    /**
     * Returns true for every app link, even when the launcher later drops the result, so no later
     * interceptor sees it.
     */
    override fun intercept(uri: Uri, activity: Activity?, chain: ILinkInterceptor.Chain): Boolean {
        val isAppLink = LinkMatcher.isAppLink(uri)
        if (isAppLink) {
            gotoContainer(activity, uri, chain.linkLauncher)
            logAppLinkEvent(uri.toString())
        }
        return isAppLink
    }
}
