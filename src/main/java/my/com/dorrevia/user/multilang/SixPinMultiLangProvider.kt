/*
 * Writes translated copy for the set-PIN screen straight into the views it is given. Each method
 * calls setStrInMultilingual with the target view, a text key and a string resource id, and
 * returns nothing.
 */
package my.com.dorrevia.user.multilang

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual

class SixPinMultiLangProvider {
    fun setPinTitle(view: View) {
        setStrInMultilingual(
            view,
            "pin.label.title.pin",
            my.com.dorrevia.user.R.string.registration_set_pin_title
        )
    }

    fun setPinContent(view: View) {
        setStrInMultilingual(
            view,
            "pin.label.subtitle.pin",
            my.com.dorrevia.user.R.string.registration_set_pin_sub
        )
    }

    /**
     * The set, confirm, mismatch-error and next keys and resources are also used by
     * StrengthenPinPinMultiLangProvider, and editing them here leaves that class unchanged.
     */
    fun setPinInputTitle(view: View) {
        setStrInMultilingual(
            view,
            "pin.input.title.set_pin",
            my.com.dorrevia.user.R.string.registration_set_pin_set_pin
        )
    }

    fun setPinConfirmTitle(view: View) {
        setStrInMultilingual(
            view,
            "pin.input.title.confirm_pin",
            my.com.dorrevia.user.R.string.registration_set_pin_confirm_pin
        )
    }

    fun setPinMustSameError(view: View) {
        setStrInMultilingual(
            view,
            "pin.error_message.pin_must_be_same",
            my.com.dorrevia.user.R.string.registration_set_pin_error_must_same
        )
    }

    /**
     * The next_btn resource is shared with SqVerifyI18nProvider's next button, though the keys
     * differ.
     */
    fun setNext(view: View) {
        setStrInMultilingual(
            view,
            "pin.button.next",
            my.com.dorrevia.user.R.string.next_btn
        )
    }
}
