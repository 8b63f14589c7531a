/*
 * Supplies the smartwatch row on the profile screen, built from the common module's drawable and
 * the user module's string and shown according to huaweiWearableEnable(). Clicking the row asks
 * IPaymentNavigator to open the wearable list; unlike the Visa row, no tracker call is made.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.huaweiWearableEnable
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.payment.api.IPaymentNavigator
import my.com.dorrevia.user.model.ProfileItem

class WearManager(notifyLiveData: MutableLiveData<Int>) : AbsProfileItemManager(notifyLiveData) {

    override fun onClick(activity: BaseActivity) {
        provider<IPaymentNavigator>().navigateToWearList(activity)
    }

    override fun initItem() = ProfileItem(
        ProfileItem.Key.WEAR,
        R.drawable.common_ic_smart_watch,
        I18n("profile.item.smartwatch", my.com.dorrevia.user.R.string.profile_wear),
        huaweiWearableEnable()
    )
}
