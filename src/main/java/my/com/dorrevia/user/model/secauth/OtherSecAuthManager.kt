/*
 * Supplies the others scene-group row, whose description names the auth method enabled for that
 * scene. It starts with the PIN description. setDescForEnabledAuthMethod swaps the description by
 * method id and setItemVisible toggles the row, each followed by requestItemRefresh. A tap routes
 * to method selection for other scenes.
 */
package my.com.dorrevia.user.model.secauth

import androidx.lifecycle.MutableLiveData

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.router.UserRouter

class OtherSecAuthManager(notifyLiveData: MutableLiveData<Int>) :
    AbsSecAuthItemManager(notifyLiveData) {

    override fun initItem(): SecAuthItem {
        return SecAuthItem(
            SecAuthItem.Key.OTHERS,
            I18n("sec_auth.scene_group.others", R.string.user_secauth_other_title),
            false,
            descriptionI18n = I18n(
                "sec_auth.auth_method.6_digit_pin.title",
                R.string.user_secauth_method_pin
            )
        )
    }

    override fun onClick(activity: BaseActivity) {
        UserRouter.navigateToUserSecAuthMethodSelectionForOther(activity)
    }

    /**
     * Maps a method id to a description: "pin", "deviceBio" and "remoteFace" each pick their own
     * text, and any other id falls back to the PIN text, so "password" shows the PIN title. Every
     * branch ends in a refresh.
     */
    fun setDescForEnabledAuthMethod(enabledAuthMethod: String) {
        when (enabledAuthMethod) {
            "pin" -> {
                item.descriptionI18n = I18n(
                    "sec_auth.auth_method.6_digit_pin.title",
                    R.string.user_secauth_method_pin
                )
                requestItemRefresh()
            }
            "deviceBio" -> {
                item.descriptionI18n = I18n(
                    "sec_auth.auth_method.device_biometric.title",
                    R.string.user_secauth_method_devicebio
                )
                requestItemRefresh()
            }
            "remoteFace" -> {
                item.descriptionI18n = I18n(
                    "sec_auth.auth_method.drabelio_connect.title",
                    R.string.user_secauth_method_face
                )
                requestItemRefresh()
            }
            else -> {
                item.descriptionI18n = I18n(
                    "sec_auth.auth_method.6_digit_pin.title",
                    R.string.user_secauth_method_pin
                )
                requestItemRefresh()
            }
        }
    }

    fun setItemVisible(isVisible: Boolean) {
        item.visible = isVisible
        requestItemRefresh()
    }
}
