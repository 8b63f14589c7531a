/*
 * Runs the device-biometric radio row on the auth-method selection screen. A tap on an unchecked
 * row asks UserSecAuthMethodSelectionActivity to opt in. A tap on a row that is already checked,
 * or from any other activity, does nothing. The setters change the item and then post a refresh of
 * this row through the shared LiveData.
 */
package my.com.dorrevia.user.model.secauth

import androidx.lifecycle.MutableLiveData

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.view.UserSecAuthMethodSelectionActivity

class DeviceBioSecAuthManager(notifyLiveData: MutableLiveData<Int>) : AbsSecAuthItemManager(notifyLiveData) {

    public override fun initItem(): SecAuthItem {
        return SecAuthRadioItem(SecAuthItem.Key.DEVICE_BIO, I18n("sec_auth.auth_method.device_biometric.title", R.string.user_secauth_method_devicebio), I18n("sec_auth.auth_method.device_biometric.desc.android", R.string.user_secauth_method_devicebio_desc), false)
    }

    public override fun onClick(activity: BaseActivity) {
        // Taps from other activities are ignored without an error.
        if (activity is UserSecAuthMethodSelectionActivity) {
            val item = item as SecAuthRadioItem
            if (!item.isChecked) {
                activity.optInDeviceBio()
            }
        }
    }

    fun setItemVisible(isVisible: Boolean) {
        item.visible = isVisible
        requestItemRefresh()
    }

    /**
     * The hard cast throws if the item is not a SecAuthRadioItem, unlike the safe cast in the face
     * manager.
     */
    fun setCheckStatus(isChecked: Boolean) {
        (item as SecAuthRadioItem).isChecked = isChecked
        requestItemRefresh()
    }
}
