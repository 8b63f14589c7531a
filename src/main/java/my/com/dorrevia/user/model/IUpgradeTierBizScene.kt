/*
 * Describes how one upgrade-tier scene builds its prompt: message and call-to-action text, an icon
 * resource, whether to show the view, and navigation to the upgrade flow.
 */
package my.com.dorrevia.user.model

import android.app.Activity
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.member.UserTierCheckable
import my.com.dorrevia.user.rpc.TierProductsItem

interface IUpgradeTierBizScene {

    companion object {
        /**
         * These lateinit fields must be assigned before first read, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var PAYMENT: IUpgradeTierBizScene
        lateinit var TRANSFER: IUpgradeTierBizScene
        lateinit var PROFILE: IUpgradeTierBizScene
    }

    fun getUpgradeMsgI18n(
        currentTier: TierProductsItem,
        nextTier: TierProductsItem,
        member: UserTierCheckable
    ): I18n

    fun getUpgradeCtaI18n(member: UserTierCheckable): I18n

    fun getUpgradeIconRes(member: UserTierCheckable): Int

    fun isShowUpgradeView(member: UserTierCheckable): Boolean

    /**
     * Both arguments default to null, so it can be called with neither.
     */
    fun navigateToUpgrade(activity: Activity? = null, userTierCheckable: UserTierCheckable? = null)
}
