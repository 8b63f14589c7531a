/*
 * Runs the remote face radio row on the auth-method selection screen. A tap on an unchecked row
 * asks UserSecAuthMethodSelectionActivity to opt in to remote face. Checked rows and other
 * activities ignore taps. Visibility and check changes update the item and post a refresh of this
 * row.
 */
package my.com.dorrevia.user.model.secauth

import androidx.lifecycle.MutableLiveData

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.view.UserSecAuthMethodSelectionActivity

class FaceSecAuthManager(notifyLiveData: MutableLiveData<Int>) : AbsSecAuthItemManager(notifyLiveData) {

    public override fun initItem(): SecAuthItem {
        return SecAuthRadioItem(SecAuthItem.Key.REMOTE_FACE, I18n("sec_auth.auth_method.drabelio_connect.title", R.string.user_secauth_method_face), I18n("sec_auth.auth_method.drabelio_connect.desc", R.string.user_secauth_method_face_desc), false)
    }

    public override fun onClick(activity: BaseActivity) {
        if (activity is UserSecAuthMethodSelectionActivity) {
            val item = item as SecAuthRadioItem
            if (!item.isChecked) {
                activity.optInRemoteFace()
            }
        }
    }

    fun setItemVisible(isVisible: Boolean) {
        item.visible = isVisible
        requestItemRefresh()
    }

    fun setCheckStatus(isChecked: Boolean) {
        (item as? SecAuthRadioItem)?.let {
            it.isChecked = isChecked
            requestItemRefresh()
        }
    }
}
