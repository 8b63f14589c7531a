/*
 * Supplies the localized texts for the card reload amount input: its label, the minimum-amount
 * hint and the "other" denomination label. It also supplies two messages, one for going over the
 * card limit and one for going over the per-reload limit. Each text is looked up by a translation
 * key, with an Android string resource passed alongside.
 */
package my.com.dorrevia.transportation.card.ui.reload.home.denom

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.ui.view.TransportationDenomViewI18n

internal class CardReloadDenomViewI18n : TransportationDenomViewI18n() {
    /**
     * These getters run translate on every read; nothing is cached.
     */
    override val inputLabel: String get() {
        return "tngcard.reload.home.amount.hint".translate(R.string.transportation_card_reload_home_amount_hint)
    }

    override val inputBottomHint: String get() {
        return "tngcard.reload.home.amount.message.min".translate(
            R.string.transportation_card_reload_home_amount_message_min
        )
    }

    override val denominationLabelOther: String get() {
        return "tngcard.reload.home.denomination.label.other".translate(
            R.string.transportation_card_reload_home_denomination_label_other
        )
    }

    /**
     * Used as the error text of CardReloadValidator.MaxCard.
     */
    fun getAmountMessageMaxCard(): String {
        return "tngcard.reload.home.amount.message.max.card".translate(
            R.string.transportation_card_reload_home_amount_message_max_card
        )
    }

    fun getAmountMessageMaxReload(): String {
        return "tngcard.reload.home.amount.message.max.reload_amount".translate(
            R.string.transportation_card_reload_home_amount_message_max_reload_amount
        )
    }
}
