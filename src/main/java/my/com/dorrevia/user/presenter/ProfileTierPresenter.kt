/*
 * Shows the user's tier on the profile screen, building on UpgradeTierViewPresenter with the
 * PROFILE scene. onCreate asks the base class for the tier from cache. The onGetUserTier callback
 * stores the result and turns it into a localized label for the view. onResume fetches the tier
 * again without cache, but only after the navigator reports that an upgrade was started. The
 * banner is hidden when the base rule or the remote flag asks for it.
 */
package my.com.dorrevia.user.presenter

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.amcs.RefugeeAmcsCenter
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.member.UserTierCheckable
import my.com.dorrevia.user.IUserTierNavigator
import my.com.dorrevia.user.R
import my.com.dorrevia.user.contract.IUpgradeTierModel
import my.com.dorrevia.user.contract.ProfileView
import my.com.dorrevia.user.model.IUpgradeTierBizScene
import my.com.dorrevia.user.model.UpgradeTierModel

@StabilityInferred(parameters = 0)
class ProfileTierPresenter(
        model: IUpgradeTierModel = UpgradeTierModel(),
        val navigator: IUserTierNavigator = Hummingbird.provide(IUserTierNavigator::class.java)
) : UpgradeTierViewPresenter<ProfileView>(IUpgradeTierBizScene.PROFILE, model) {

    /**
     * Set only in onGetUserTier, so reading it before the first tier callback throws.
     */
    lateinit var userTierCheckAble: UserTierCheckable

    /**
     * Checks lite first, then pro; premium and premium-plus share one label, and any other tier
     * gives null so no text is shown.
     */
    private fun getUserTierStringRes(
            tierCheckable: UserTierCheckable
    ) = when {
        tierCheckable.isLiteUser() -> R.string.user_tier_lite
        tierCheckable.isProUser() -> R.string.user_tier_pro
        tierCheckable.isPremiumUser() || tierCheckable.isPremiumPlusUser() -> R.string.user_tier_premium
        else -> null
    }

    override fun needHideBanner(member: UserTierCheckable): Boolean {
        return super.needHideBanner(member) || RefugeeAmcsCenter.hideProfileUserTier()
    }

    override fun onCreate() {
        queryTier(useCache = true)
    }

    override fun onGetUserTier(tierCheckable: UserTierCheckable) {
        super.onGetUserTier(tierCheckable)

        userTierCheckAble = tierCheckable

        // The i18n key carries the current tier, for example "profile.tier_status.<tier>", and the
        // string resource is passed alongside it.
        val tierText = getUserTierStringRes(tierCheckable)
                ?.let { I18n("profile.tier_status.${tierCheckable.getCurrentTier()}", it) }

        // When no label matches, the view keeps whatever tier text it already had.
        if (null != tierText)
            mView?.showUserTierText(tierText)
    }

    override fun onResume() {
        // Uses fresh data only after an upgrade flow may have changed the tier; otherwise the
        // cached result from onCreate stands.
        if (navigator.isNavigatedToUpgrade()) {
            queryTier(useCache = false)
        }
    }
}
