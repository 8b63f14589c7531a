/*
 * Defines the tier-upgrade banner and upgrade navigation for the profile screen as an AbsBizScene.
 * The banner appears only for lite users who are not tier-risk users, and its CTA and message
 * texts are fixed LITE keys. navigateToUpgrade fetches the user tier through IUserTierRepository
 * when none is given, then doNavigate routes by tier through IUserTierNavigator.
 */
package my.com.dorrevia.user.model

import android.app.Activity
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.member.UserTierCheckable
import my.com.dorrevia.user.IUserTierNavigator
import my.com.dorrevia.user.R
import my.com.dorrevia.user.rpc.TierProductsItem

class Profile : AbsBizScene() {

    override fun isShowUpgradeView(member: UserTierCheckable): Boolean {
        // For example, a lite user who is not a tier-risk user gets true, while a lite user who is
        // a tier-risk user gets false.
        return !member.isTierRiskUser() && member.isLiteUser()
    }

    override fun getUpgradeIconRes(member: UserTierCheckable): Int {
        // Premium users get the upgrade icon, and every other member gets the lock icon.
        return if (member.isPremiumUser()) R.drawable.tier_upgrade_icon else R.drawable.lock_icon
    }

    override fun getUpgradeCtaI18n(member: UserTierCheckable): I18n {
        // The same key and local string are returned for every member.
        return I18n(key = "profile.tier.upgrade.banner.new.cta.LITE", localId = R.string.user_upgrade_tier_new_banner_cta)
    }

    override fun getUpgradeMsgI18n(currentTier: TierProductsItem, nextTier: TierProductsItem, member: UserTierCheckable): I18n {
        // currentTier, nextTier and member are ignored, so the message never varies.
        return I18n(key = "profile.tier.upgrade.banner.new.msg.LITE", localId = R.string.user_upgrade_tier_new_banner_msg)
    }

    override fun navigateToUpgrade(activity: Activity?, userTierCheckable: UserTierCheckable?) {
    	// With a null member, navigation waits on an asynchronous fetch called with true. Only
    	// onSuccess is passed here, so navigation happens only through that callback.
    	if (userTierCheckable == null) {
    		// 先获取用户等级再跳转
    		Hummingbird.provide(IUserTierRepository::class.java).fetchUserTier(
    				true,
    				onSuccess = { doNavigate(it, activity) }
    		)
    	} else {
    		// A known member navigates immediately, with no fetch.
    		doNavigate(userTierCheckable, activity)
    	}
    }

    private fun doNavigate(member: UserTierCheckable, activity: Activity?) {
        // 按用户等级跳转对应页面
        val navigator = Hummingbird.provide(IUserTierNavigator::class.java)

        // The first matching check wins, in the order lite, pro, premium, premium plus. For
        // example, a lite user goes to eKYC, and a member matching none of these is not navigated.
        when {
            member.isLiteUser() -> {
                navigator.navigateToEkyc(activity)
            }
            member.isProUser() -> {
                navigator.navigateToUserTierPremiumPage(activity)
            }
            member.isPremiumUser() -> {
                navigator.navigateToPremiumPlusUpgrade(activity )
            }
            member.isPremiumPlusUser() -> {
                navigator.navigateToAccountTier(activity)
            }
            else -> {
                // do nothing
            }
        }
    }
}
