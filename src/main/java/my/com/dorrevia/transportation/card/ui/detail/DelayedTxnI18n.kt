/*
 * Builds localized strings for delayed card transactions: a delay indicator with the delayed date
 * filled in, and a remark title. Each method wraps a multilingual key and a string resource in an
 * I18n. It then resolves that I18n through getString, inherited from
 * TransportationI18nLifecycleObserver.
 */
package my.com.dorrevia.transportation.card.ui.detail

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

private const val DELAYED_TRANSACTION_INDICATOR = "transaction.history.indicator.delay_on"

private const val DELAYED_TRANSACTION_REMARK = "transaction.detail.remarks"

class DelayedTxnI18n : TransportationI18nLifecycleObserver(), IDelayedTxnI18n {

    override fun getDelayIndicator(delayedDate: String): String {

        return I18n(
            DELAYED_TRANSACTION_INDICATOR,
            R.string.transportation_card_list_transaction_delayed_on
        ).let {
            // The resolved template has delayedDate substituted as its placeholder value.
            TNGLangPlaceHolderBuilder(
                delayedDate
            ).build(getString(it))
        }

    }

    override fun getRemarkTitle(): String {
        return I18n(
            DELAYED_TRANSACTION_REMARK,
            R.string.transportation_card_history_info_ewallet_remark
        ).let {
            getString(it)
        }
    }
}
