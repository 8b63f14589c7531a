/*
 * Decides for each screen whether to block screenshots with FLAG_SECURE and, on API 33 and above,
 * whether the recents preview may be captured. Native activities are checked by name from
 * onActivityCreated. Web container activities are checked from onWebPageChanged against the
 * current page URL, which is kept in shared state until onWebContainerDestroy clears it. The ban
 * list comes from remote config when its switch is on and from the local list otherwise. A global
 * contingency switch turns all of this handling off.
 */
package my.com.dorrevia.common

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import androidx.annotation.ChecksSdkIntAtLeast
import app.malwarescan.WindowFlags
import com.alibaba.griver.core.ui.activity.GriverBaseActivity
import my.com.dorrevia.common.aliservice.amcs.ScreenshotPreventionAmcsCenter
import my.com.dorrevia.common.internal.activityName
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.webView.TngdWebViewContainer

object WindowSecureHelper {
    /**
     * Holds both page URL prefixes and activity class names. A web page matches when the current
     * URL contains an entry, while a native activity matches only by exact name.
     */
    private val localDisableScreenshotList = listOf(
        AppUrls.BASE_URL + "s/profile/index.html#",
        "my.com.dorrevia.payment.tpa.old.TpaPaymentActivity",
        "my.com.dorrevia.payment.gn.GnTpaPaymentActivity",
        "my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardActivity",
        "my.com.dorrevia.user.view.UserSecureTapApprovalActivity",
        "my.com.dorrevia.user.view.UserLinkDeviceActivity",
        "com.alipay.mobile.verifyidentity.business.pin.activity.PinActivity",
        "my.com.dorrevia.user.view.UserPinActivity",
        "my.com.dorrevia.user.view.UserRegistrationSixPinActivity",
        "my.com.dorrevia.payment.tpa.old.ConsolidatedPaymentActivity",
        "my.com.dorrevia.payment.consolidated.HomeConsolidatedScanActivity",
        AppUrls.BASE_URL + "s/e-gov-services/index.html#/e-sub/payment-details/active"
    )
    /**
     * Last page URL seen by onWebPageChanged. While it is empty, web container activities are
     * never treated as banned.
     */
    private var currentMicroUrl: String = ""

    fun handleRecentScreenshotBelowTiramisu(activity: Activity, enable: Boolean) {
        if (ScreenshotPreventionAmcsCenter.globalScreenshotContingency) return

        // Before API 33 the recents preview cannot be disabled on its own, so FLAG_SECURE is
        // toggled with enable instead. Banned activities are skipped, so this call never clears a
        // flag they need.
        if (ScreenshotPreventionAmcsCenter.recentScreenshotEnabled &&
            !isCurrentAndroidVersionSupportRecentScreenshot() &&
            !isBanScreenShot(activity.activityName())
        ) {
            handleInAppScreenShot(activity, enable)
        }
    }

    fun onWebPageChanged(activity: Activity, url: String?) {
        val stringUrl = url.toValidString()
        // The same URL as before has already been evaluated, so nothing is re-applied.
        if (currentMicroUrl == stringUrl) return

        currentMicroUrl = stringUrl
        handleScreenshotOnScreenChanged(activity)
    }

    fun onActivityCreated(activity: Activity) {
        // 如果是Web容器页面，不在这里处理，在onWebPageChanged中处理
        if (isWebContainerActivity(activity.activityName())) return

        handleScreenshotOnScreenChanged(activity)
    }

    private fun handleScreenshotOnScreenChanged(activity: Activity) {
        // Activities that are finishing or destroyed are left alone. For any other activity, the
        // ban result both sets or clears FLAG_SECURE and drives the recents setting.
        if (!ScreenshotPreventionAmcsCenter.globalScreenshotContingency &&
            !activity.isFinishing && !activity.isDestroyed) {
            val disbanActivity = isBanScreenShot(activity.activityName())
            handleInAppScreenShot(activity, disbanActivity)
            handleRecentScreenshotEqualAboveTiramisu(activity, disbanActivity)
        }
    }

    fun onWebContainerDestroy() {
        currentMicroUrl = ""
    }


    private fun handleRecentScreenshotEqualAboveTiramisu(activity: Activity, isBanScreenShot: Boolean) {
        if (isCurrentAndroidVersionSupportRecentScreenshot()) {
            try {
                // Recents capture is turned off for banned screens, and for every screen while
                // recentScreenshotEnabled is on. Any exception here is only logged.
                if (isBanScreenShot || ScreenshotPreventionAmcsCenter.recentScreenshotEnabled) {
                    activity.setRecentsScreenshotEnabled(false)
                } else {
                    activity.setRecentsScreenshotEnabled(true)
                }
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
        }
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU)
    private fun isCurrentAndroidVersionSupportRecentScreenshot(): Boolean {
        return isAtLeastTiramisu()
    }

    private fun isBanScreenShot(activityName: String): Boolean {
        // With the remote switch on, a missing remote list means nothing is banned, because the
        // local list is not used as a fallback.
        return if (ScreenshotPreventionAmcsCenter.remoteDisableScreenshotListEnabled) {
            val remoteList = ScreenshotPreventionAmcsCenter.remoteDisableScreenshotList
            remoteList?.run {
                isActivityBanned(this, activityName)
            } ?: false
        } else {
            isActivityBanned(localDisableScreenshotList, activityName)
        }
    }

    private fun isActivityBanned(disableScreenshotList: List<*>, activityName: String): Boolean {
        return if (isWebContainerActivity(activityName)) {
            // Example: a URL of BASE_URL + "s/profile/index.html#/edit" contains the entry
            // BASE_URL + "s/profile/index.html#", so that page is banned.
            currentMicroUrl.isNotEmpty() && disableScreenshotList.any { currentMicroUrl.contains(it.toValidString()) }
        } else {
            disableScreenshotList.contains(activityName)
        }
    }

    private fun isWebContainerActivity(activityName: String): Boolean {
        // This is a substring check, so any activity name that contains either container's class
        // name counts as a web container.
        return activityName.contains(GriverBaseActivity::class.java.name) || activityName.contains(TngdWebViewContainer::class.java.name)
    }

    private fun handleInAppScreenShot(activity: Activity, isBanScreenShot: Boolean) {
        if (isBanScreenShot) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            WindowFlags.clearFlags(activity.window, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
