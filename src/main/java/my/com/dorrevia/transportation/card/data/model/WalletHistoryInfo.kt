/*
 * Wraps one CardHistory entry with display choices worked out ahead: colors for the amount and
 * status text, and flags for parking, missing location, missing remark and pending.
 */
package my.com.dorrevia.transportation.card.data.model

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.transportation.card.ui.detail.HistoryTextColor

@StabilityInferred(parameters = 0)
data class WalletHistoryInfo(
    val historyData:CardHistory,
    val amountTextColor: HistoryTextColor,
    val detailStatusColor:HistoryTextColor,
    val isParking:Boolean,
    val isNoLocation:Boolean,
    val isNoRemark:Boolean,
    val isPending:Boolean
)
