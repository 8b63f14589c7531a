/*
 * Delayed-transaction strings, implemented by DelayedTxnI18n: a date-bearing indicator and a
 * remark title.
 */
package my.com.dorrevia.transportation.card.ui.detail

import my.com.dorrevia.transportation.common.i18n.ITransportationI18n

interface IDelayedTxnI18n : ITransportationI18n {
    fun getDelayIndicator(delayedDate: String): String
    fun getRemarkTitle(): String
}
