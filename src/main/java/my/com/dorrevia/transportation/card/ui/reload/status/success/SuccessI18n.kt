/*
 * Sets the success screen's texts on views through the inherited setString, pairing each key with
 * a bundled string resource. Each setter builds a fresh I18n from one key constant and one
 * R.string id. The button setters that SuccessFlow calls come from CardReloadStatusI18n.
 */
package my.com.dorrevia.transportation.card.ui.reload.status.success

import android.view.View
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusI18n

class SuccessI18n : CardReloadStatusI18n() {
    fun setTitle(view: View) {
        setString(view, I18n(TNG_CARD_RELOAD_STATUS_SUCCESS_TITLE, R.string.transportation_card_reload_status_success_title))
    }

    fun setHistoryDateTimeTitle(view: View) {
        setString(view, I18n(TNG_CARD_RELOAD_STATUS_SUCCESS_HISTORY_DATETIME_TITLE, R.string.transportation_card_reload_status_success_history_datetime_title))
    }

    fun setHistoryBalanceTitle(view: View) {
        setString(view, I18n(TNG_CARD_RELOAD_STATUS_SUCCESS_HISTORY_BALANCE_TITLE, R.string.transportation_card_reload_status_success_history_balance_title))
    }

    fun setNote(view: View) {
        setString(view, I18n(TNG_CARD_RELOAD_STATUS_SUCCESS_NOTE, R.string.transportation_card_reload_status_success_note))
    }

    /**
     * The keys are private, so only these setters can use them. Each key appears beside its
     * matching resource id in exactly one setter call.
     */
    companion object {
        private const val TNG_CARD_RELOAD_STATUS_SUCCESS_TITLE = "tngcard.reload.status.success.title"
        private const val TNG_CARD_RELOAD_STATUS_SUCCESS_HISTORY_DATETIME_TITLE = "tngcard.reload.status.success.history.datetime.title"
        private const val TNG_CARD_RELOAD_STATUS_SUCCESS_HISTORY_BALANCE_TITLE = "tngcard.reload.status.success.history.balance.title"
        private const val TNG_CARD_RELOAD_STATUS_SUCCESS_NOTE = "tngcard.reload.status.success.note"
    }
}
