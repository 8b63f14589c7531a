/*
 * Reacts to login and logout. Login forwards a non-null user id to the Branch SDK wrapper. Logout
 * tears down per-user state across caches, cookies, push, encryption keys, promotions, the IAP
 * connection and analytics. The logout steps run in a fixed order inside onLogout with no error
 * handling of their own, so an exception in one step stops the steps after it. Only cookie
 * clearing catches its own errors.
 */
package my.com.dorrevia.member

import android.webkit.CookieManager

import com.iap.ac.android.biz.IAPConnect

import my.com.dorrevia.common.aliservice.amcs.MoneyPacketAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.cleanCookieEnable
import my.com.dorrevia.common.aliservice.eventtrack.BranchMiniProgramTracker
import my.com.dorrevia.common.aliservice.eventtrack.BranchSdkWrapper
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.internal.encrypt.encryptManager
import my.com.dorrevia.common.push.PushManagerProxy
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.common.util.toValidString

class CommonLoginStateListener : LoginStateListener {

    private fun clearCookie() {
        // Cookie removal is gated by the cleanCookieEnable flag. The callback reports whether any
        // cookies were removed as a tracking event, and any Throwable is logged instead of
        // interrupting logout.
        if (cleanCookieEnable) {
            try {
                CookieManager.getInstance().removeAllCookies { hasCookiesFlag ->
                    EventTrack.behaviour(
                        EventReportItem(
                            this,
                            "TNGD.LOGOUT.CLEAN_COOKIE",
                            "logout",
                            mapOf(
                                "result" to hasCookiesFlag.toString(),
                                "module" to "allCookies"
                            )
                        )
                    )
                }
            } catch (e: Throwable) {
                LogUtils.e(e, true)
            }
        }
    }

    override fun onLogin(userId: String?) {
        if (userId != null) {
            BranchSdkWrapper.onLogin(userId)
        }
    }

    override fun onLogout(userId: String?) {
        MoneyPacketAmcsCenter.clear()
        clearCookie()

        // Clears the tracked user id so events after this point are not attributed to the
        // logged-out user.
        EventTrack.setUserId(null)

        TngdMemoryCache.clear()

        PushManagerProxy.onUserLogout(userId.toValidString())

        SecureTapUtil.removeLastHomePageShowLinkDevice()

        // clear encrypted key
        encryptManager.clear()

        PromotionStorageImpl.onUserLogout()

        IAPConnect.clear()

        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.ACClearRequest", "GN_TPA_USERID")

        BranchMiniProgramTracker.onLogout()
        BranchSdkWrapper.logout()
    }
}
