/*
 * Base for tier-upgrade banner trackers. Subclasses supply the SPM id, an optional event name and
 * a CleverTap item, and onUpgradeButtonClick reports one click to both CleverTap and SPM.
 * memberCheckable reads the cached member through the provider on every access. Nothing is
 * reported when the current tier is null or empty.
 */
package my.com.dorrevia.user.config

import androidx.annotation.VisibleForTesting

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTrackerItem
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.view.AdvPageTracker
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.MemberCheckAble

/**
 * Descriptor: 会员等级升级引导过程埋点抽象
 */
abstract class TierUpgradeViewTracker(
    page: Any, pageViewSpmId: String? = null
) : AdvPageTracker(page, pageViewSpmId) {

    companion object {
        const val TIER_BANNER_PREMIUM = "premiumTierBanner"
        const val TIER_BANNER_PREMIUM_PLUS = "premiumPlusTierBanner"
        const val TIER_BANNER_PRO = "proTierBanner"
    }

    abstract val spmId: String


    /**
     * Desp: spm事件名
     */
    abstract val spmEventName: String?

    abstract val cleverTapTrackerItem: CleverTapTrackerItem

    /**
     * Checks run in order and the first match wins: lite maps to the pro banner, pro to premium,
     * and premium to premium plus. Any other member gets an empty name.
     */
    @VisibleForTesting
    fun getCtClickName(member: MemberCheckAble): String {
        return when {
            member.isLiteUser() -> {
                TIER_BANNER_PRO
            }

            member.isProUser() -> {
                TIER_BANNER_PREMIUM
            }

            member.isPremiumUser() -> {
                TIER_BANNER_PREMIUM_PLUS
            }

            else -> {
                ""
            }
        }
    }

    val memberCheckable: MemberCheckAble
        get() = provider(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache()

    fun onUpgradeButtonClick(errorCode: String? = null) {
        // Taking one snapshot means the tier and the click name come from the same cached read
        // rather than two provider lookups.
        val memberCheckable = memberCheckable
        val currentTier = memberCheckable.getCurrentTier()
        if (!currentTier.isNullOrEmpty()) {
            // the item may be created anew on each access, so set and report the same instance
            val ctItem = cleverTapTrackerItem
            ctItem.clickName = getCtClickName(memberCheckable)

            CleverTapTracker.UserTier.onUpgradeBtnClick(ctItem)

            // With tier X, event name transfer_Fail and errorCode E, the map becomes extendInfo=X,
            // event_name=transfer_Fail, failure_code=E. A null event name or error code leaves its
            // key out.
            val map = mutableMapOf<String, String>("extendInfo" to currentTier)

            spmEventName?.let {
                map["event_name"] = it
            }

            errorCode?.let {
                map["failure_code"] = it
            }

            // The page!! assertion throws if the tracker has no page.
            val item =
                EventReportItem(page = page!!, spmId = spmId, appData = map)

            EventTrack.spmClick(item)
        }


    }
}
