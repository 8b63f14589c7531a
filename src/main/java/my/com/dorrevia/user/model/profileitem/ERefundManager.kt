/*
 * Supplies the E-Refund row of the profile list. initItem builds the item, which is visible only
 * while ERefundAmcsCenter does not report E-Refund as disabled, and a click opens the E-Refund
 * main page through a navigator taken from a Hilt entry point.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.EntryPointAccessors
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.ERefundAmcsCenter
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.transportation.erefund.ERefundNavigatorEntryPoint
import my.com.dorrevia.user.model.ProfileItem

internal class ERefundManager(notifiyLiveData: MutableLiveData<Int>):
    AbsProfileItemManager(notifiyLiveData) {
    override fun onClick(activity: BaseActivity) {
        // The navigator is looked up from the application-level Hilt component on every click, so
        // this manager keeps no reference to it between clicks.
        EntryPointAccessors.fromApplication(activity, ERefundNavigatorEntryPoint::class.java).eRefundNavigator().navigateToERefundMainPage(activity)
    }

    override fun initItem(): ProfileItem {
        return ProfileItem(
            key =ProfileItem.Key.E_REFUND,
            iconRes = R.drawable.ic_e_refund,
            titleI18n = I18n("profile.item.erefund",my.com.dorrevia.user.R.string.user_profile_e_refund),
            visible =  !ERefundAmcsCenter.isERefundDisabled()
        )
    }

}
