/*
 * Defines the transfer scene's tier-upgrade banner. It shows only for lite users who are not
 * tier-risk users, and it uses a fixed icon and CTA text. Its message is built from the next
 * tier's amount-limit placeholder. navigateToUpgrade opens the premium tier page through the
 * navigator provided by Hummingbird.
 */
package my.com.dorrevia.user.model

import android.app.Activity
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.member.UserTierCheckable
import my.com.dorrevia.user.IUserTierNavigator
import my.com.dorrevia.user.R
import my.com.dorrevia.user.rpc.TierProductsItem

class Transfer : AbsBizScene() {

    override fun isShowUpgradeView(member: UserTierCheckable): Boolean {
        // Both conditions must hold, so a lite user flagged as tier risk gets no banner.
        return !member.isTierRiskUser() && member.isLiteUser()
    }

    override fun getUpgradeIconRes(member: UserTierCheckable): Int {
        return R.drawable.tier_upgrade_icon
    }

    override fun getUpgradeMsgI18n(
        currentTier: TierProductsItem,
        nextTier: TierProductsItem,
        member: UserTierCheckable
    ): I18n {
        // The message argument comes from nextTier's amount-limit placeholder, filled into the
        // localized string.
        return I18n(
            "transfer.tier.upgrade.banner.msg",
            R.string.user_upgrade_tier_msg,
            getAmountLimitPlaceholder(nextTier)
        )
    }

    override fun getUpgradeCtaI18n(member: UserTierCheckable): I18n {
        return I18n("transfer.tier.upgrade.banner.cta", R.string.user_upgrade_tier_cta)
    }

    override fun navigateToUpgrade(activity: Activity?, userTierCheckable: UserTierCheckable?) {
        // activity is forwarded even when null, and userTierCheckable is not passed on.
        Hummingbird.provide(IUserTierNavigator::class.java).navigateToUserTierPremiumPage(activity)
    }


}
