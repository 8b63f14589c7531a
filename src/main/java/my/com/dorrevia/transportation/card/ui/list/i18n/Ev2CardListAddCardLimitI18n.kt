/*
 * Sets the text of the add-card-limit dialog's title, content and OK button. Each setter passes
 * the given view to the inherited setString together with a new I18n. That I18n pairs a dotted
 * text key from the companion object with an Android string resource. No setter depends on
 * another, so they can be called in any order.
 */
package my.com.dorrevia.transportation.card.ui.list.i18n

import android.view.View
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18n

class Ev2CardListAddCardLimitI18n : TransportationI18n(), IEv2CardListAddCardLimitI18n {
    override fun setAddCardLimitDialogTitle(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_ADD_CARD_LIMIT_TITLE,
                R.string.transportation_card_list_dialog_ev2_add_limit_title
            )
        )
    }

    override fun setAddCardLimitDialogContent(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_ADD_CARD_LIMIT_CONTENT,
                R.string.transportation_card_list_dialog_ev2_add_limit_subtitle
            )
        )
    }

    override fun setButtonOk(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_DIALOG_BUTTON_OK,
                R.string.transportation_card_tap_dialog_btn_ok
            )
        )
    }

    /**
     * The keys are private, so callers can reach them only through the three setters above.
     */
    companion object {
        private const val TNG_CARD_DIALOG_BUTTON_OK = "tngcard.dialog.button.ok"
        /**
         * The content key is paired with a resource whose name says subtitle, not content.
         */
        private const val TNG_CARD_DIALOG_ADD_CARD_LIMIT_CONTENT =
            "tngcard.dialog.add_card_limit.content_msg"
        private const val TNG_CARD_DIALOG_ADD_CARD_LIMIT_TITLE = "tngcard.dialog.add_card_limit.title"
    }
}
