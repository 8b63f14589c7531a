/*
 * Launches any link that LinkMatcher treats as a deep link through the chain's launcher, using the
 * default zero delay, and claims it so later interceptors are skipped.
 */
package my.com.dorrevia.home.applinks.interceptor

import android.app.Activity
import android.net.Uri
import my.com.dorrevia.common.router.LinkMatcher

class DeepLinkInterceptor : ILinkInterceptor {
    override fun intercept(uri: Uri, activity: Activity?, chain: ILinkInterceptor.Chain): Boolean {
        val isDeepLink = LinkMatcher.isDeepLink(uri)
        if (isDeepLink) {
            chain.linkLauncher.launchDeepLinkWithWhiteList(activity, uri.toString())
        }
        return isDeepLink
    }
}
