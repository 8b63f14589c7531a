/*
 * Gives the PIN verify and change-PIN screens their localized text. The forgotPinLink getter
 * returns a string from translate each time it is read. Each set method returns nothing and
 * instead passes the target view, a dotted key and a string resource id to setStrInMultilingual.
 * The class keeps no state, so any instance will do.
 */
package my.com.dorrevia.user.multilang

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class PinVerifyI18nProvider {

    /**
     * This property has a custom getter and no backing field, so the text is looked up again on
     * every read.
     */
    val forgotPinLink: String
        get() = translate(
            "changepin.text.forgot.pin",
            R.string.user_forgot_your_pin
        )

    fun setBiometricHint(view: View) {
        setStrInMultilingual(
            view,
            "pin.label.additional_biometric_notice",
            R.string.user_login_biometric_hint
        )
    }

    fun setTitleChangePin(view: View) {
        setStrInMultilingual(
            view,
            "changepin.page.title",
            R.string.user_Change_6_Digit_Pin
        )
    }

    fun setChangePinContent(view: View) {
        setStrInMultilingual(
            view,
            "changepin.page.content",
            R.string.user_profile_pin_change_sub
        )
    }

    fun setCurrentPinText(view: View) {
        setStrInMultilingual(
            view,
            "changepin.text.placeholder.currentpin",
            R.string.user_profile_pin_change_hints
        )
    }

    fun setSubmitBtn(view: View) {
        setStrInMultilingual(view, "enternewpin.btn.submit", R.string.user_submit_btn)
    }
}
