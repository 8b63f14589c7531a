/*
 * Fills the success screen's title, description and button through setStrInMultilingual. The
 * linkDeviceEnable flag, fixed at construction, picks between two key sets in every method. It
 * selects register.linked_device keys when true and stronger_pin.all_set keys when false.
 */
package my.com.dorrevia.user.multilang

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual

/**
 * The flag is a read-only constructor value, so switching key sets needs a new instance.
 */
class SuccessMultiLangProvider(private val linkDeviceEnable: Boolean) {
    fun setTitle(view: View) {
        if (linkDeviceEnable) {
            setStrInMultilingual(
                view,
                "register.linked_device.title",
                my.com.dorrevia.user.R.string.user_register_success_title
            )
        } else {
            setStrInMultilingual(
                view,
                "stronger_pin.all_set.title",
                my.com.dorrevia.user.R.string.registration_success_title
            )
        }
    }

    fun setDescription(view: View) {
        if (linkDeviceEnable) {
            setStrInMultilingual(
                view,
                "register.linked_device.subtitle",
                my.com.dorrevia.user.R.string.user_register_success_desc
            )
        } else {
            setStrInMultilingual(
                view,
                "stronger_pin.all_set.subtitle",
                my.com.dorrevia.user.R.string.registration_success_subtitle
            )
        }
    }

    fun setBtnOk(view: View) {
        if (linkDeviceEnable) {
            setStrInMultilingual(
                view,
                "register.linked_device.ok",
                my.com.dorrevia.user.R.string.user_register_success_cta
            )
        } else {
            // This resource comes from the ewallet library ui module's R, not from the user
            // module's R that every other resource here uses.
            setStrInMultilingual(
                view,
                "stronger_pin.all_set.button.ok",
                my.com.dorrevia.ewallet.library.ui.R.string.ok
            )
        }
    }
}
