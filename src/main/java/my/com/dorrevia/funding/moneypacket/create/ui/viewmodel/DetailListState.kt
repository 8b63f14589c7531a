/*
 * Holds one snapshot of a detail list: an optional summary, the pool entries, whether more entries
 * remain, and an error flag.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel

import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketDetailResult

class DetailListState(
    val summaryInfo: MoneyPacketDetailResult.ActivitySummaryInfo?,
    val list: List<MoneyPacketDetailResult.ActivityPoolInfo>?,
    val hasMore: Boolean,
    val isError: Boolean,
)
