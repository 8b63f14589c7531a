/*
 * Builds the linked-device profile row, whose right-hand label prompts linking while no device is
 * linked. On tap it logs a tracking event and opens the device-link settings through a deep link.
 * The label comes from SecureTapUtil when the item is built and again on each onRefresh, so the
 * row can follow status changes made elsewhere. The class is open, so subclasses may change this
 * behaviour.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileRightTextItem

open class LinkDevicesManager(
        notifyLiveData: MutableLiveData<Int>
)  : AbsProfileItemManager(notifyLiveData) {
    override fun initItem() =
            ProfileRightTextItem(
                    ProfileItem.Key.LINK_DEVICE,
                    R.drawable.user_profile_link,
                    I18n(
                            "settings.item.linked_device", R.string.profile_linked_device
                    ),
                    rightTextColorId = my.com.dorrevia.common.R.color.tngd_0064FF,
                    rightTextI18n =
                    if (SecureTapUtil.getLinkedDeviceStatus() == false)
                        I18n(
                                "settings.item.linked_device_status", R.string.profile_linked_Now
                        )
                    else
                        null

            )

    override fun onClick(activity: BaseActivity) {
        tracker.onSecureTapLinkedDeviceClick()
        DeepLinkHelper.navigateToLinkDeviceSetting(activity)
    }
    override fun onRefresh():Boolean{
        val rightTextItem = item as ProfileRightTextItem
        rightTextItem.rightTextI18n = if (SecureTapUtil.getLinkedDeviceStatus() == false)
            I18n(
                    "settings.item.linked_device_status", R.string.profile_linked_Now
            )
        else
            null
        return true
    }
}
