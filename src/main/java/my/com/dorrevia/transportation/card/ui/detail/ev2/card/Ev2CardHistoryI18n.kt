/*
 * Supplies the localised text for three labels on the card history screen. Each setter wraps a
 * text key and a fallback string resource in an I18n and passes it, together with the view, to the
 * inherited setString. The fragment registers this object as a lifecycle observer in onCreate and
 * then calls the setters from initView.
 */
package my.com.dorrevia.transportation.card.ui.detail.ev2.card

import android.view.View
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

class Ev2CardHistoryI18n : TransportationI18nLifecycleObserver() {
	fun setLatestTransactionsText(view: View) {
		setString(
			view,
			I18n(TNG_CARD_TRANSACTION_LIST_LABEL_LATEST_TRANSACTIONS, R.string.transportation_card_detail_tab_label_latest_transactions)
		)
	}

	fun setNoRecentTransactionsText(view: View) {
		setString(
			view,
			I18n(TRANSACTION_HISTORY_TEXT_NO_RECENT_TRANSACTION, R.string.transportation_history_no_recent_transactions)
		)
	}

	fun setUpTo5TransactionsText(view: View) {
		setString(
			view,
			I18n(TNG_CARD_TRANSACTION_LIST_LABEL_UP_TO_5_TRANSACTIONS, R.string.transportation_card_detail_tab_label_up_to_5_transactions)
		)
	}

	/**
	 * These keys are the lookup identifiers for the texts, so changing one changes which text is
	 * found.
	 */
	companion object {
		private const val TNG_CARD_TRANSACTION_LIST_LABEL_LATEST_TRANSACTIONS = "tngcard.transaction_list.label.latest_transactions"
		private const val TNG_CARD_TRANSACTION_LIST_LABEL_UP_TO_5_TRANSACTIONS = "tngcard.transaction_list.label.up_to_5_transaction"
		private const val TRANSACTION_HISTORY_TEXT_NO_RECENT_TRANSACTION = "tranasaction_history.text.no_recent_transactions"
	}
}
