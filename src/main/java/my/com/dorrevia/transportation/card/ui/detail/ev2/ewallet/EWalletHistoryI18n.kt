/*
 * Supplies the localized strings for the e-wallet transaction history screen: its empty-list
 * message and the labels of its date-range search and date picker. Each property builds an I18n
 * that pairs a text key with a local string resource, then resolves it through getString inherited
 * from TransportationI18nLifecycleObserver. Delayed-transaction text members are forwarded to an
 * IDelayedTxnI18n delegate, and clear resets both the inherited observer and that delegate.
 */
package my.com.dorrevia.transportation.card.ui.detail.ev2.ewallet

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.R as CR
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.ui.detail.DelayedTxnI18n
import my.com.dorrevia.transportation.card.ui.detail.IDelayedTxnI18n
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

/**
 * The delegate defaults to a new DelayedTxnI18n, but any IDelayedTxnI18n can be passed in. Every
 * IDelayedTxnI18n member not overridden here is served by it.
 */
@StabilityInferred(parameters = 0)
class EWalletHistoryI18n(
    private val delayTxnI18n: IDelayedTxnI18n = DelayedTxnI18n()
) : TransportationI18nLifecycleObserver(), IDelayedTxnI18n by delayTxnI18n {
    /**
     * The qualified super call runs the superclass clear. The delegate is then cleared separately
     * so that its state is reset as well.
     */
    override fun clear() {
        super<TransportationI18nLifecycleObserver>.clear()
        delayTxnI18n.clear()
    }

    /**
     * A custom getter, so the string is resolved on every read rather than stored. All the
     * properties below follow this pattern with their own key and resource id.
     */
    val noRecentTransactionsText: String
        get() {
            return getString(
                I18n(
                    key = TRANSACTION_HISTORY_TEXT_NO_RECENT_TRANSACTION,
                    localId = R.string.transportation_history_no_recent_transactions
                )
            )
        }

    val historySearchSubmitButton: String
        get() {
            return getString(
                I18n(
                    key = TRANSACTION_HISTORY_BUTTON_SUBMIT,
                    localId = R.string.transportation_card_common_submit
                )
            )
        }

    val historySearchTitle: String
        get() {
            return getString(
                I18n(
                    key = TRANSACTION_HISTORY_TEXT_TIP_YOU_CAN_VIEW,
                    localId = CR.string.common_date_picker_bottom_hint
                )
            )
        }

    val historySearchStartDate: String
        get() {
            return getString(
                I18n(
                    key = TRANSACTION_HISTORY_BUTTON_STRAT_DATE,
                    localId = CR.string.common_date_picker_start_date
                )
            )
        }

    val historySearchEndDate: String
        get() {
            return getString(
                I18n(
                    key = TRANSACTION_HISTORY_BUTTON_END_DATE,
                    localId = CR.string.common_date_picker_end_date
                )
            )
        }

    val datePickerTitle: String
        get() {
            return getString(
                I18n(
                    key = TRANSACTION_HISTORY_DIALOG_TEXT_SELECT_DATE,
                    localId = CR.string.common_date_picker_dialog_title
                )
            )
        }

    companion object {
        /**
         * These key strings are passed to I18n exactly as written, so changing any character
         * changes the key that is looked up.
         */
        private const val TRANSACTION_HISTORY_TEXT_NO_RECENT_TRANSACTION =
            "tranasaction_history.text.no_recent_transactions"
        private const val TRANSACTION_HISTORY_BUTTON_SUBMIT =
            "tranasaction_history.button.submit"
        private const val TRANSACTION_HISTORY_TEXT_TIP_YOU_CAN_VIEW =
            "tranasaction_history.text.tip.you_can_view"
        private const val TRANSACTION_HISTORY_BUTTON_STRAT_DATE =
            "tranasaction_history.button.strat_date"
        private const val TRANSACTION_HISTORY_BUTTON_END_DATE =
            "tranasaction_history.button.end_date"
        private const val TRANSACTION_HISTORY_DIALOG_TEXT_SELECT_DATE
                = "tranasaction_history.dialog.text.select_date"
    }
}
