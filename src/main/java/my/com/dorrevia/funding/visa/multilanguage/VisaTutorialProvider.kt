/*
 * Fills the coach-mark guide's title, message and button views for one step. Each public setter
 * hands a step name and fallback strings to one helper, which builds the translation keys from the
 * step name and picks the button text. A step marked last gets the got-it text and any other step
 * gets next; of the six steps, setCardDetail, setUpdatePinMove and setCardReplacement are marked
 * last.
 */
package my.com.dorrevia.funding.visa.multilanguage

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.funding.R

/**
 * Texts of the dashboard's coach-mark steps: each step fills the guide's title, message and
 * button.
 */
class VisaTutorialProvider {

    /**
     * Keys come from the step name, e.g. "card_lock" gives visacard.tutorial.card_lock.title and
     * visacard.tutorial.card_lock.message; the string resources are the bundled text used when no
     * translation is found.
     */
    private fun set(title: View, message: View, ok: View, step: String, @androidx.annotation.StringRes titleRes: Int,
                    @androidx.annotation.StringRes messageRes: Int, last: Boolean) {
        title.setStrInMultilingual("visacard.tutorial.$step.title", titleRes)
        message.setStrInMultilingual("visacard.tutorial.$step.message", messageRes)
        // last decides only the button text; the title and message are set the same way for every
        // step.
        if (last) {
            ok.setStrInMultilingual("visacard.tutorial.got_it", R.string.fund_visa_tutorial_got_it)
        } else {
            ok.setStrInMultilingual("visacard.tutorial.next", R.string.fund_visa_tutorial_next)
        }
    }

    fun setCardLock(title: View, message: View, ok: View) =
        set(title, message, ok, "card_lock", R.string.fund_visa_tutorial_card_lock_title,
            R.string.fund_visa_tutorial_card_lock_message, false)

    fun setCardDetail(title: View, message: View, ok: View) =
        set(title, message, ok, "card_detail", R.string.fund_visa_tutorial_card_detail_title,
            R.string.fund_visa_tutorial_card_detail_message, true)

    fun setUpdatePin(title: View, message: View, ok: View) =
        set(title, message, ok, "update_pin", R.string.fund_visa_tutorial_update_pin_title,
            R.string.fund_visa_tutorial_update_pin_message, false)

    fun setUpdatePinMove(title: View, message: View, ok: View) =
        set(title, message, ok, "update_pin_move", R.string.fund_visa_tutorial_update_pin_move_title,
            R.string.fund_visa_tutorial_update_pin_move_message, true)

    fun setCardSecurity(title: View, message: View, ok: View) =
        set(title, message, ok, "card_security", R.string.fund_visa_tutorial_card_security_title,
            R.string.fund_visa_tutorial_card_security_message, false)

    fun setCardReplacement(title: View, message: View, ok: View) =
        set(title, message, ok, "card_replacement", R.string.fund_visa_tutorial_card_replacement_title,
            R.string.fund_visa_tutorial_card_replacement_message, true)
}
