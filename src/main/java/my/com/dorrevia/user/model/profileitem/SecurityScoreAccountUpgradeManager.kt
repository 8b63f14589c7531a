/*
 * Builds an account verification row. A tap resolves IUserTierNavigator through Hummingbird and
 * opens the eKYC flow.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.user.IUserTierNavigator
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileRightTextItem

/**
 * Account Verification
 */
internal class SecurityScoreAccountUpgradeManager(
    notifyLiveData: MutableLiveData<Int>,
    val userInfoStorage: IMemberInfoStorage
) : AbsProfileItemManager(notifyLiveData) {

    override fun onClick(activity: BaseActivity) {
        Hummingbird.provide(IUserTierNavigator::class.java).navigateToEkyc(activity)

    }

    /**
     * Always returns false instead of the inherited onRefresh result.
     */
    override fun onRefresh(): Boolean {
        return false
    }

    /**
     * Shares ProfileItem.Key.ACCOUNT_UPGRADE with the account upgrade row but shows the
     * verification title and the uikit_v2 outlined-user icon. No visible flag is passed here.
     */
    override fun initItem(): ProfileItem {
        return ProfileRightTextItem(
            ProfileItem.Key.ACCOUNT_UPGRADE,
            R.drawable.tngd_outlined_user,
            I18n(
                "profile.item.account.verification",
                my.com.dorrevia.user.R.string.user_profile_account_verification,
            )
        )
    }
}
