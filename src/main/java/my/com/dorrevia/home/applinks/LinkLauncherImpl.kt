/*
 * Opens deep links through the URI dispatcher, after an optional allow-list check.
 * launchDeepLinkWithWhiteList picks the timing from the live activity count. doLaunch then records
 * the URL as opened or not opened and, when it is allowed, dispatches it to the given activity.
 * Calls share no state with each other; each one uses only its arguments and global switches.
 */
package my.com.dorrevia.home.applinks

import android.app.Activity
import android.os.Handler
import android.os.Looper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.isWhitelistEnabled
import my.com.dorrevia.common.router.LinkMatcher
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.home.moniter.H5UrlTracker

class LinkLauncherImpl : ILinkLauncher {

    private fun doLaunch(url: String, activity: Activity?) {
        LogUtils.i("attribute url = $url")
        // When the switch is off, every URL skips the check and is opened. When it is on, a URL
        // that fails LinkMatcher's test is recorded as not opened and dropped without dispatch.
        if (isWhitelistEnabled) {
            val isLegalDeepLink =
                LinkMatcher.isLegalAppContainerDeepLink(
                    url,
                    "from_universallink_url_host_whitelist"
                )
            LogUtils.i("attribute isLegalDeepLink = $isLegalDeepLink")
            if (!isLegalDeepLink) {
                H5UrlTracker.trackOutsideNotOpenH5Url(url)
                return
            }
        }
        H5UrlTracker.trackOutsideOpenH5Url(url)
        URIDispatcherImp.dispatchURI(activity, url)
    }

    override fun launchDeepLinkWithWhiteList(activity: Activity?, deepLink: String, delayMillis: Long) {
        // Launch right away when more than one activity is alive, otherwise wait for the app to settle
        if (TopActivityProvider.getInstance().getActivityCount() > 1) {
            doLaunch(deepLink, activity)
        } else {
            // With the default delay of zero, the launch still waits for the next main-thread
            // message instead of running inline, and the activity reference is held until then.
            Handler(Looper.getMainLooper()).postDelayed({
                doLaunch(deepLink, activity)
            }, delayMillis)
        }
    }
}
