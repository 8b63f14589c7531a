/*
 * Defines the My Vehicles profile entry, visible only when myVecihleEnable() returns true at the
 * time initItem runs. Its right-hand text is an add-new call to action in the active text colour.
 * A click logs the tracker event and opens the vehicles list in the web container.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.myVecihleEnable
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileRightTextItem

class MyVehicleManager(notifyLiveData: MutableLiveData<Int>) : AbsProfileItemManager(notifyLiveData) {
    override fun onClick(activity: BaseActivity) {
        tracker.onMyVecihlesClick()
        // The address is the build config's webBaseUrl with /vehicles-list appended, so a base of
        // X gives X/vehicles-list.
        WebViewMicroApp.splicingContainerTitleColorParameters(
            activity, "${ClientHelper.getTngBuildConfig().webBaseUrl}/vehicles-list"
        )
    }

    override fun initItem(): ProfileItem {
        return ProfileRightTextItem(
            ProfileItem.Key.MY_VEHICLE,
            R.drawable.ic_profile_my_vehicles,
            I18n("profilesetting.field.myvehicles", R.string.user_profile_my_vehicle),
            visible = myVecihleEnable(),
            rightTextI18n = I18n("profile.cta.addvehicle", R.string.user_profile_add_new),
            rightTextColorId = my.com.dorrevia.uikit_v2.R.color.tngd_default_text_active
        )
    }
}
