/*
 * Records Profile page analytics: each UI hook sends an SPM click or exposure through EventTrack
 * and, for most, a matching UserCleverTapTracker event. onPageStart fires the page-level exposures
 * and page-start markers, then a CleverTap profile view gated by blockTrack; onPageEnd closes the
 * same two page markers. blockTrack is shared state that callers set through blockTrack() before
 * the next page start to suppress that view. Merchant CDP banner handlers build the mdV3 CleverTap
 * payload inline from appModule and pageView.
 */
package my.com.dorrevia.user.config

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTrackerItem
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.member.IMemberInfoStorage

class ProfilePageTracker(page: Any) : TierUpgradeViewTracker(page, "a895.b8983") {

    override val spmEventName: String? = null

    /**
     * Read only by pushCleverTapExposure; null, the start value, lets the next page start send the
     * CleverTap profile view.
     */
    @VisibleForTesting
    var blockTrack: Boolean? = null

    /**
     * Used in cleverTapTrackerItem and both merchant CDP mdV3 payloads, so a change relabels all
     * three.
     */
    val appModule = "Profile"

    val pageView = "userProfile"

    /**
     * A new item is built on every read, typed as "banner" for this module and view.
     */
    override val cleverTapTrackerItem: CleverTapTrackerItem get() =
        CleverTapTrackerItem(appModule, pageView, "banner")

    override val spmId: String get() = "TNGAPP.PROFILE_PAGE.TIER_BANNER.Click"

    // true keeps the exposure blocked until reset; false skips it only once
    private fun pushCleverTapExposure() {
        if (blockTrack == true) {
            return
        }
        if (blockTrack == null) {
            UserCleverTapTracker.userProfileView()
        }
        // Reached for null and false alike, and false is cleared here: blockTrack(false) followed
        // by two page starts gives a skip, then a send.
        blockTrack = null
    }

    /**
     * Called with no argument it clears any block; it must run before onPageStart to affect that
     * start's CleverTap view.
     */
    fun blockTrack(block: Boolean? = null) {
        blockTrack = block
    }

    fun dynamicNotificationBannerClick() {
        EventTrack.spmClick(
            EventReportItem(
                page, "TNGAPP.PROFILE_PAGE.rewardsNotificationBanner.Click"
            )
        )
        UserCleverTapTracker.dynamicNotificationBannerClick()
    }

    fun onAutoDebitBannerClick() {
        EventTrack.spmClick(
            EventReportItem(
                page = page, spmId = "TNGAPP.PROFILE.MAIN.EnableAutoDebitClick"
            )
        )
        UserCleverTapTracker.onAutoDebitBannerClick()
    }

    fun onAutoDebitBannerExplore() {
        EventTrack.spmExpose(
            EventReportItem(
                page = page, spmId = "TNGAPP.PROFILE.MAIN.EnableAutoDebit"
            )
        )
        UserCleverTapTracker.onAutoDebitBannerExpose()
    }

    fun onCopyClick() {
        EventTrack.spmClick(
            EventReportItem(
                page, "TNGAPP.TRANSFER.RECEIVE.CopyAccBtn"
            )
        )
    }

    fun onDynamicBannerExplore() {
        EventTrack.spmExpose(
            EventReportItem(
                page, "TNGAPP.PROFILE_PAGE.rewardsNotificationBanner.Exposure"
            )
        )
        UserCleverTapTracker.onGoRewardBannerExpose()

    }

    fun onEkycClick() {
        UserCleverTapTracker.accountEkycStatusView()
        EventTrack.spmClick(
            EventReportItem(
                page, "TNGAPP.PROFILE_PAGE.AccountVerification"
            )
        )
    }

    /**
     * isAvailable picks the SPM ID, true giving verifyEmailClick and false invalidEmailClick, and
     * is passed on unchanged to CleverTap.
     */
    fun onEmailVerificationBannerClick(isAvailable: Boolean) {
        EventTrack.spmClick(
            EventReportItem(
                page = page,
                spmId = if (isAvailable) {
                    "TNGAPP.PROFILE.MAIN.verifyEmailClick"
                } else {
                    "TNGAPP.PROFILE.MAIN.invalidEmailClick"
                }
            )
        )
        UserCleverTapTracker.onEmailVerificationBannerClick(isAvailable)
    }

    /**
     * Same split as the click: true sends verifyEmail, false invalidEmail.
     */
    fun onEmailVerificationBannerExpose(isAvailable: Boolean) {
        EventTrack.spmExpose(
            EventReportItem(
                page = page,
                spmId = if (isAvailable) {
                    "TNGAPP.PROFILE.MAIN.verifyEmail"
                } else {
                    "TNGAPP.PROFILE.MAIN.invalidEmail"
                }
            )
        )
        UserCleverTapTracker.onEmailVerificationBannerExpose(isAvailable)
    }

    fun onFaceEnableNowClick() {
        EventTrack.spmClick(page, "TNGAPP.DRABELIO.ENABLE_BANNER.EnableNowBtn")
    }

    fun onInboxClick() {
        EventTrack.spmClick(page, "TNGAPP.PROFILE.MAIN.InboxBtn")
        UserCleverTapTracker.inboxClick()
    }

    fun onMerchantCdpBannerClick(bannerUrl: String?, bannerId: String?) {

        // Both merchant CDP handlers push the raw mdV3 event directly rather than through a
        // UserCleverTapTracker helper, built from the shared appModule and pageView.
        CleverTapTracker.push(
            "mdV3", hashMapOf<String, String>().apply {
                put("appModule", appModule)
                put("pageView", pageView)
                put("clickType", "button")
                // The map holds non-null Strings only, so a missing URL or ID goes out as an empty
                // string.
                put("bannerUrl", bannerUrl ?: "")
                put("bannerID", bannerId ?: "")
            }
        )

        // Unlike the page-bound handlers, this click passes page = null and names the profile main
        // exposure in values.
        EventTrack.spmClick(
            page = null,
            spmId = "TNGAPP.PROFILE.PROFILE_MAIN.BizAccHomepageCDP",
            values = mapOf("ExposureEvent" to "TNGAPP.PROFILE.PROFILE_MAIN")
        )
    }

    fun onMerchantCdpBannerCloseClick() {

        // Same payload as the banner click but with clickType closeButton and no banner URL or ID.
        CleverTapTracker.push(
            "mdV3", hashMapOf<String, String>().apply {
                put("appModule", appModule)
                put("pageView", pageView)
                put("clickType", "closeButton")
            }
        )

        EventTrack.spmClick(
            page = null,
            spmId = "TNGAPP.PROFILE.PROFILE_MAIN.CrossButton",
            values = mapOf("ExposureEvent" to "TNGAPP.PROFILE.PROFILE_MAIN")
        )
    }

    fun onNotificationBannerClick() {
        EventTrack.spmClick(
            EventReportItem(
                page = page, spmId = "TNGAPP.PROFILE_PAGE.notificationPreferencesBanner.Click"
            )
        )

        UserCleverTapTracker.notificationBannerClick()
    }

    fun onNotificationBannerExplore() {
        EventTrack.spmExpose(
            EventReportItem(
                page = page,
                spmId = "TNGAPP.PROFILE_PAGE.notificationPreferencesBanner.Exposure"
            )
        )
        UserCleverTapTracker.onNotificationBannerExpose()
    }

    /**
     * Ends both page IDs that onPageStart opens; only the a896.b8901 end carries the extra pageEnd
     * argument.
     */
    override fun onPageEnd() {
        EventTrack.pageOnEnd(page, "a896.b8901", "pageEnd")
        EventTrack.pageOnEnd(page, "TNGAPP.PROFILE.PROFILE_MAIN")
    }

    /**
     * Every SPM exposure and page start is sent unconditionally; blockTrack only affects the
     * CleverTap view pushed last.
     */
    override fun onPageStart() {
        EventTrack.spmExpose(page, "a895.b8983.c21499")
        EventTrack.spmExpose(page, "a896.b8901.c21376")
        EventTrack.pageOnStart(page, "a896.b8901")
        EventTrack.spmExpose(page, "TNGAPP.PROFILE.PROFILE_MAIN")
        EventTrack.pageOnStart(page, "TNGAPP.PROFILE.PROFILE_MAIN")
        EventTrack.spmExpose(
            EventReportItem(
                page = page, spmId = "TNGAPP.TRANSFER.RECEIVE.ViewAccDetails"
            )
        )
        pushCleverTapExposure()
    }

    fun onShowFaceHighLight() {
        EventTrack.spmExpose(page, "TNGAPP.DRABELIO.ENABLE_BANNER")
    }

    fun onUserTierClick() {
        // CleverTap is sent before the SPM click here, as in onEkycClick.
        UserCleverTapTracker.accountUserTierStatusView()
        EventTrack.spmClick(
            EventReportItem(
                page, "TNGAPP.PROFILE_PAGE.UserTier"
            )
        )
    }

    fun onUserTierItemClick(storage: IMemberInfoStorage) {
        val currentTier = storage.getCurrentTier()
        // With no current tier, neither CleverTap nor SPM receives anything.
        if (currentTier.isEmpty()) {
            return
        }

        UserCleverTapTracker.userTierItemClick()

        // The tier is sent as extendInfo; page!! throws when page is null, after the CleverTap
        // event above has gone out.
        EventTrack.spmClick(
            EventReportItem(
                page!!,
                "TNGAPP.PROFILE_PAGE.USER_TIER.Click",
                appData = mutableMapOf("extendInfo" to currentTier)
            )
        )
    }

    fun onVisaCardBannerClick() {
        // The values map links this click to the visa banner exposure ID sent by
        // onVisaCardBannerExplore.
        EventTrack.spmClick(
            page,
            "TNGAPP.PROFILE.VISACARDNOTICATIONBANNER.GETVISACARDNOW",
            values = mutableMapOf("ExposureEvent" to "TNGAPP.PROFILE.VISACARDNOTICATIONBANNER")
        )
        UserCleverTapTracker.onVisaCardBannerClick()
    }

    fun onVisaCardBannerExplore() {
        EventTrack.spmExpose(
            EventReportItem(
                page, "TNGAPP.PROFILE.VISACARDNOTICATIONBANNER"
            )
        )
        UserCleverTapTracker.onVisaCardBannerExpose()
    }

    fun onWalletSafeBannerClick() {
        EventTrack.spmClick(
            EventReportItem(
                page, "TNGAPP.PROFILE.MAIN.EnableWalletsafeclick"
            )
        )
        UserCleverTapTracker.onWalletSafeBannerClick()
    }

    fun onWalletSafeBannerExplore() {
        EventTrack.spmExpose(
            EventReportItem(
                page, "TNGAPP.PROFILE.MAIN.EnableWalletsafe"
            )
        )
        UserCleverTapTracker.onWalletSafeBannerExpose()
    }
}
