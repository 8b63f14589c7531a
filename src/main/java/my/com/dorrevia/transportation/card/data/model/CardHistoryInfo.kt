/*
 * Wraps one CardHistory with display flags and an amount text color.
 */
package my.com.dorrevia.transportation.card.data.model

import my.com.dorrevia.transportation.card.ui.detail.HistoryTextColor

data class CardHistoryInfo(
    val historyData: CardHistory,
    val isHideTxnNo: Boolean,
    val amountTextColor: HistoryTextColor,
    val isReload: Boolean
)
