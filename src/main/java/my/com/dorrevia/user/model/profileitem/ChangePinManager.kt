/*
 * Defines the Change PIN profile row, a right-text item using the shared red colour resource. On a
 * tap it records the click through updateCdpClick and the tracker, then opens PIN verification
 * with the fixed "INTENT_PROFILE_CHANGE_PIN" argument.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileRightTextItem
import my.com.dorrevia.user.router.UserRouter

class ChangePinManager(
    notifyLiveData: MutableLiveData<Int>
) : AbsProfileItemManager(notifyLiveData) {

    override val cdpTag = "Change PIN"
    override fun initItem(): ProfileItem {
        return ProfileRightTextItem(
            ProfileItem.Key.CHANGE_SIX_PIN,
            R.drawable.user_profile_change_six_pin,
            I18n("settings.item.change.pin", R.string.profile_changepin),
            rightTextColorId = my.com.dorrevia.common.R.color.tngd_FF3B30
        )
    }

    override fun onClick(activity: BaseActivity) {
        updateCdpClick(true)
        tracker.onChangeSixPinClick()
        UserRouter.navigateToPinVerify(activity, "INTENT_PROFILE_CHANGE_PIN")
    }
}
