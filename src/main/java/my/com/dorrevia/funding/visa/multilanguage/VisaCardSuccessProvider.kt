/*
 * Puts localized text on the views of Visa card success screens: one method covers card
 * activation, and the other covers daily limit updates and PIN updates, selected by a type string.
 * Each label is set by pairing a text key with a string resource through setStrInMultilingual. The
 * limit title is the exception: its template is translated first and then filled with the caller's
 * value.
 */
package my.com.dorrevia.funding.visa.multilanguage

import android.view.View
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import javax.inject.Inject

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

@StabilityInferred(parameters = 1)
class VisaCardSuccessProvider @Inject constructor() {

    fun setActivateI18n(title: View, tip: View, done: View) {
        title.setStrInMultilingual(
            "cardactivation.complete.title",
            R.string.fund_visa_card_active_success_title_str
        )

        tip.setStrInMultilingual(
            "cardactivation.complete.message",
            R.string.fund_visa_card_active_success_tips_str
        )

        done.setStrInMultilingual(
            "visacard.action.activation.done",
            R.string.fund_done
        )
    }

    /**
     * Only the two listed type strings change title or hint; any other type sets just the done
     * button.
     */
    fun setI81N(value: String?, type: String, title: TextView, hint: View, done: View) {
        if (type == "CARD_SECURITY_UPDATE_LIMIT_SUCCESS") {
            //replace daily limit num
            if (!value.isNullOrBlank()) {
                // Reached only for a non-blank value; otherwise the title keeps its existing text,
                // though the hint below is still set.
                val text = translate(
                    "carddashboard.limit.success",
                    R.string.fund_visa_card_limit_success_title_str
                )
                title.text = TNGLangPlaceHolderBuilder(value).build(text)
            }

            hint.setStrInMultilingual(
                "carddashboard.limit.purchases_above",
                R.string.fund_visa_card_limit_success_hint_str
            )
        } else if (type == "CARD_UPDATE_PIN_SUCCESS") {
            title.setStrInMultilingual(
                "carddashboard.setpin.success.message",
                R.string.fund_visa_card_update_pin_success_str
            )
        }

        // Runs for every type, with a key that differs from the one used on the activation screen.
        done.setStrInMultilingual(
            "visacard.action.done",
            R.string.fund_done
        )
    }
}
