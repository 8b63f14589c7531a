/*
 * Supplies the passkey method row with a title, a description and the right-arrow flag set. A tap
 * opts into passkeys only when the host is UserSecAuthMethodSelectionActivity and the device runs
 * API level 28 or later, and it is ignored silently otherwise. setItemVisible toggles the row and
 * refreshes.
 */
package my.com.dorrevia.user.model.secauth

import android.os.Build

import androidx.lifecycle.MutableLiveData

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.view.UserSecAuthMethodSelectionActivity

class PasskeySecAuthManager(notifyLiveData: MutableLiveData<Int>) :
    AbsSecAuthItemManager(notifyLiveData) {

    override fun initItem(): SecAuthItem {
        return SecAuthItem(
            SecAuthItem.Key.PASSKEY,
            I18n(
                key = "sec_auth.scene_group.passkey",
                localId = R.string.user_secauth_method_psk
            ),
            false,
            descriptionI18n = I18n(
                key = "sec_auth.auth_method.passkey.desc",
                localId = R.string.user_secauth_method_psk_desc
            ),
            rightArrowVisible = true
        )
    }

    override fun onClick(activity: BaseActivity) {
        if (activity !is UserSecAuthMethodSelectionActivity) return
        // On API level 27 or lower the tap has no effect, and this code shows no message.
        if (Build.VERSION.SDK_INT >= 28) {
            activity.optInPasskey()
        }
    }

    fun setItemVisible(isVisible: Boolean) {
        item.visible = isVisible
        requestItemRefresh()
    }
}
