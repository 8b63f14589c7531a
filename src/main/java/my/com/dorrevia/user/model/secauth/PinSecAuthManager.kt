/*
 * Supplies the PIN radio row of the method-selection screen, created as a SecAuthRadioItem.
 * Tapping an unchecked row from UserSecAuthMethodSelectionActivity opts into PIN. setCheckStatus
 * and setItemVisible update the item and refresh.
 */
package my.com.dorrevia.user.model.secauth

import androidx.lifecycle.MutableLiveData

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.view.UserSecAuthMethodSelectionActivity

class PinSecAuthManager(notifyLiveData: MutableLiveData<Int>) :
    AbsSecAuthItemManager(notifyLiveData) {

    override fun initItem(): SecAuthItem {
        return SecAuthRadioItem(
            titleI18n = I18n(
                key = "sec_auth.auth_method.6_digit_pin.title",
                localId = R.string.user_secauth_method_pin
            ),
            key = SecAuthItem.Key.PIN
        )
    }

    override fun onClick(activity: BaseActivity) {
        if (activity !is UserSecAuthMethodSelectionActivity) return
        // Tapping the row that is already checked does nothing, so optInPin is not called again
        // for the current choice.
        if (!(item as SecAuthRadioItem).isChecked) {
            activity.optInPin()
        }
    }

    fun setItemVisible(isVisible: Boolean) {
        item.visible = isVisible
        requestItemRefresh()
    }

    /**
     * The hard cast relies on initItem having built a SecAuthRadioItem.
     */
    fun setCheckStatus(isChecked: Boolean) {
        (item as SecAuthRadioItem).isChecked = isChecked
        requestItemRefresh()
    }
}
