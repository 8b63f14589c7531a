/*
 * Supplies the PIN method row of the passkey selection flow, built with the right-arrow flag off.
 * A tap from UserSecAuthMethodSelectionActivity opts into PIN with no further check.
 * setItemVisible and setCheckStatus each change the item and then refresh.
 */
package my.com.dorrevia.user.model.secauth

import androidx.lifecycle.MutableLiveData

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.view.UserSecAuthMethodSelectionActivity

class PasskeyPinSecAuthManager(notifyLiveData: MutableLiveData<Int>) :
    AbsSecAuthItemManager(notifyLiveData) {

    override fun initItem(): SecAuthItem {
        return SecAuthItem(
            SecAuthItem.Key.PASSKEY_PIN,
            I18n(
                key = "sec_auth.auth_method.6_digit_pin.title",
                localId = R.string.user_secauth_method_pin
            ),
            false,
            rightArrowVisible = false
        )
    }

    override fun onClick(activity: BaseActivity) {
        if (activity !is UserSecAuthMethodSelectionActivity) return
        activity.optInPin()
    }

    fun setItemVisible(isVisible: Boolean) {
        item.visible = isVisible
        requestItemRefresh()
    }

    /**
     * Set check status
     */
    fun setCheckStatus(isChecked: Boolean) {
        (item as? SecAuthRadioItem)?.isChecked = isChecked
        // The safe cast leaves the item untouched when it is not a SecAuthRadioItem, yet the
        // refresh still runs.
        requestItemRefresh()
    }
}
