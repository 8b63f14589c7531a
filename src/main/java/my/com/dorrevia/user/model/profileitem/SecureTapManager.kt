/*
 * Builds the Secure Tap approval row for the profile list. On a tap it records a tracker event and
 * then routes to the Secure Tap authentication screen through UserRouter.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileRightTextItem
import my.com.dorrevia.user.router.UserRouter

/**
 * Secure Tap
 */
internal class SecureTapManager(
    notifyLiveData: MutableLiveData<Int>,
) : AbsProfileItemManager(notifyLiveData) {

    override fun onClick(activity: BaseActivity) {
        tracker.onSecureTapApprovalClick()
        UserRouter.navigateToSecureTapAuth(activity)
    }

    /**
     * A right-text row keyed SECURE_TAP. It passes no visible argument, so it never hides itself
     * the way the switch-driven rows do.
     */
    override fun initItem(): ProfileItem {
        return ProfileRightTextItem(
            ProfileItem.Key.SECURE_TAP,
            R.drawable.ic_profile_secure_tap,
            I18n(
                "profile.item.secure_tap",
                R.string.user_profile_secure_tap_approval,
            ),
        )
    }
}
