/*
 * Builds the My Wallet Limit row, visible according to userLimitSwitch(). On a tap it resolves
 * IUserTierNavigator through Hummingbird and opens one of two pages, chosen by a second remote
 * switch.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.aliservice.amcs.familyWalletLiteTierEnableLimitSwitch
import my.com.dorrevia.common.aliservice.amcs.userLimitSwitch
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.IUserTierNavigator
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileRightTextItem

/**
 * Tier
 */
internal class TierManager(
    notifyLiveData: MutableLiveData<Int>,
) : AbsProfileItemManager(notifyLiveData) {

    override fun onClick(activity: BaseActivity) {
        // When the family wallet lite tier switch is on, it opens the wallet limit page with no
        // tracker call. Otherwise it tracks the tier click and opens the account tier page.
        if (familyWalletLiteTierEnableLimitSwitch) {
            Hummingbird.provide(IUserTierNavigator::class.java).navigateToMyWalletLimit(activity)
        } else {
            tracker.onUserTierItemClick()
            Hummingbird.provide(IUserTierNavigator::class.java).navigateToAccountTier(activity)
        }
    }

    /**
     * The key is TIER but the title is the wallet limit string. Visibility uses the same
     * userLimitSwitch() as the transaction limit and account upgrade rows.
     */
    override fun initItem(): ProfileItem {
        return ProfileRightTextItem(
            ProfileItem.Key.TIER,
            R.drawable.ic_profile_wallet_limit,
            I18n(
                "profile.item.my_wallet_limit",
                R.string.user_profile_my_wallet_limit,
            ),
            visible = userLimitSwitch(),
        )
    }
}
