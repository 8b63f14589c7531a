/*
 * Builds the security authentication row. Its visibility is driven by
 * DeviceBioAmcsCenter.isSecAuthMenuEnabled, and a tap routes to the security authentication screen
 * through UserRouter.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileRightTextItem
import my.com.dorrevia.user.router.UserRouter

/**
 * Security Authentication
 */
internal class SecurityAuthenticationManager(
    notifyLiveData: MutableLiveData<Int>
) : AbsProfileItemManager(notifyLiveData) {

    override fun onClick(activity: BaseActivity) {
        UserRouter.navigateToUserSecurityAuthentication(activity)
    }

    /**
     * Visibility needs both the remote flag and the caller's flag. For example, if the flag is
     * true but isShowSecurityItem is false, item.visible becomes false.
     */
    fun refreshStatus(isShowSecurityItem: Boolean) {
        item.visible = DeviceBioAmcsCenter.isSecAuthMenuEnabled && isShowSecurityItem
    }

    /**
     * Initial visibility comes from the remote flag alone; refreshStatus can later narrow it. The
     * icon comes from uikit_v2 resources, while the title string comes from the user module.
     */
    override fun initItem(): ProfileItem {
        return ProfileRightTextItem(
            ProfileItem.Key.SECURITY_AUTHENTICATION,
            R.drawable.tngd_icon_fingerprint,
            I18n(
                "profile.item.sec_auth",
                my.com.dorrevia.user.R.string.user_profile_security_authentication,
            ),
            visible = DeviceBioAmcsCenter.isSecAuthMenuEnabled
        )
    }
}
