/*
 * Writes translated copy for the stronger-PIN screen into the given views through
 * setStrInMultilingual. Only the title and subtitle use reset_pin keys. The input titles, mismatch
 * error and next button reuse the same pin keys and resources as SixPinMultiLangProvider, so both
 * screens show the same text for them.
 */
package my.com.dorrevia.user.multilang

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual

class StrengthenPinPinMultiLangProvider {
    /**
     * The title and subtitle keys sit under reset_pin.stronger_pin, but their resources are named
     * registration_stronger_pin.
     */
    fun setTitle(view: View) {
        setStrInMultilingual(
            view,
            "reset_pin.stronger_pin.title",
            my.com.dorrevia.user.R.string.registration_stronger_pin_title
        )
    }

    fun setSubtitle(view: View) {
        setStrInMultilingual(
            view,
            "reset_pin.stronger_pin.subtitle",
            my.com.dorrevia.user.R.string.registration_stronger_pin_subtitle
        )
    }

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

    fun setNext(view: View) {
        setStrInMultilingual(
            view,
            "pin.button.next",
            my.com.dorrevia.user.R.string.next_btn
        )
    }
}
