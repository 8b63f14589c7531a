/*
 * Supplies the remote-face method row of the method-selection screen, built with a title, a
 * description and the right-arrow flag set. A tap opts into remote face only from
 * UserSecAuthMethodSelectionActivity and only while that flag is set. setItemVisible toggles the
 * row and refreshes.
 */
package my.com.dorrevia.user.model.secauth

import androidx.lifecycle.MutableLiveData

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.view.UserSecAuthMethodSelectionActivity

class PasskeyFaceSecAuthManager(notifyLiveData: MutableLiveData<Int>) :
    AbsSecAuthItemManager(notifyLiveData) {

    override fun initItem(): SecAuthItem {
        return SecAuthItem(
            SecAuthItem.Key.PASSKEY_FACE,
            I18n(
                key = "sec_auth.auth_method.drabelio_connect.title",
                localId = R.string.user_secauth_method_face
            ),
            false,
            descriptionI18n = I18n(
                key = "sec_auth.auth_method.drabelio_connect.desc",
                localId = R.string.user_secauth_method_face_desc
            ),
            rightArrowVisible = true
        )
    }

    override fun onClick(activity: BaseActivity) {
        if (activity !is UserSecAuthMethodSelectionActivity) return
        // The arrow flag starts true in initItem; a cleared flag makes the tap do nothing.
        if (item.rightArrowVisible) {
            activity.optInRemoteFace()
        }
    }

    fun setItemVisible(isVisible: Boolean) {
        item.visible = isVisible
        requestItemRefresh()
    }
}
