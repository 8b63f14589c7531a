/*
 * Supplies the login scene-group row of the security-auth list: initItem builds its item with a
 * localized title, a tap routes to method selection for login, and setItemVisible toggles whether
 * the row is shown.
 */
package my.com.dorrevia.user.model.secauth

import androidx.lifecycle.MutableLiveData

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.router.UserRouter

class LoginSecAuthManager(notifyLiveData: MutableLiveData<Int>) :
    AbsSecAuthItemManager(notifyLiveData) {

    override fun initItem(): SecAuthItem {
        return SecAuthItem(
            SecAuthItem.Key.LOGIN,
            I18n(
                key = "sec_auth.scene_group.login",
                localId = R.string.user_secauth_login_title
            ),
            false
        )
    }

    override fun onClick(activity: BaseActivity) {
        UserRouter.navigateToUserSecAuthMethodSelectionForLogin(activity)
    }

    /**
     * The refresh follows the write so the row reflects the new flag.
     */
    fun setItemVisible(isVisible: Boolean) {
        item.visible = isVisible
        requestItemRefresh()
    }
}
