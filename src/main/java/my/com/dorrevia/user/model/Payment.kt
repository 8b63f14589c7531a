/*
 * Payment scene that decides whether to show a tier-upgrade banner and supplies its text, icon and
 * navigation target. Its text comes from the two i18n keys in the companion object, each paired
 * with a string resource.
 */
package my.com.dorrevia.user.model

import android.app.Activity
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.member.UserTierCheckable
import my.com.dorrevia.user.IUserTierNavigator
import my.com.dorrevia.user.R
import my.com.dorrevia.user.rpc.TierProductsItem

class Payment : AbsBizScene() {

    override fun getUpgradeCtaI18n(member: UserTierCheckable) =
        I18n(UPGRADE_CTA_KEY, R.string.user_upgrade_tier_cta)

    override fun getUpgradeIconRes(member: UserTierCheckable) =
        R.drawable.tier_upgrade_icon

    /**
     * Only nextTier feeds the message, through getAmountLimitPlaceholder.
     */
    override fun getUpgradeMsgI18n(
        currentTier: TierProductsItem,
        nextTier: TierProductsItem,
        member: UserTierCheckable
    ) = I18n(
        UPGRADE_MSG_KEY, R.string.user_upgrade_tier_msg,
        getAmountLimitPlaceholder(nextTier)
    )

    override fun isShowUpgradeView(member: UserTierCheckable): Boolean {
        // The banner shows only for lite users who are not tier-risk users. For example, lite and
        // not risk gives true, while lite and risk gives false.
        return !member.isTierRiskUser() && member.isLiteUser()
    }

    override fun navigateToUpgrade(
        activity: Activity?,
        userTierCheckable: UserTierCheckable?
    ) {
        // The activity is handed to the IUserTierNavigator from Hummingbird as given, null
        // included.
        Hummingbird.provide(IUserTierNavigator::class.java).navigateToAccountTier(activity)
    }

    companion object {
        private const val UPGRADE_CTA_KEY = "payment.tier.upgrade.banner.cta"
        private const val UPGRADE_MSG_KEY = "payment.tier.upgrade.banner.msg"
    }
}
