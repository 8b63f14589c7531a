/*
 * Supplies the payments scene-group row, whose description names the auth method enabled for
 * payments. It starts with the PIN description. setDescForEnabledAuthMethod replaces the
 * description from a method id and setItemVisible toggles the row, and both end in
 * requestItemRefresh. A tap routes to method selection for payments.
 */
package my.com.dorrevia.user.model.secauth

import androidx.lifecycle.MutableLiveData

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.router.UserRouter

class PaymentSecAuthManager(notifyLiveData: MutableLiveData<Int>) :
    AbsSecAuthItemManager(notifyLiveData) {

    override fun initItem(): SecAuthItem {
        return SecAuthItem(
            SecAuthItem.Key.PAYMENTS,
            I18n(
                key = "sec_auth.scene_group.payments",
                localId = R.string.user_secauth_payment_title
            ),
            false,
            descriptionI18n = I18n(
                key = "sec_auth.auth_method.6_digit_pin.title",
                localId = R.string.user_secauth_method_pin
            )
        )
    }

    override fun onClick(activity: BaseActivity) {
        UserRouter.navigateToUserSecAuthMethodSelectionForPayment(activity)
    }

    /**
     * Picks the description by exact id: "pin", "deviceBio" and "remoteFace" map to their own
     * titles, while any other id, such as "Pin" in a different case or "password", falls back to
     * the PIN title. Each branch refreshes after the write.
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

    /**
     * The refresh follows the write, as in every other mutator here.
     */
    fun setItemVisible(isVisible: Boolean) {
        item.visible = isVisible
        requestItemRefresh()
    }
}
