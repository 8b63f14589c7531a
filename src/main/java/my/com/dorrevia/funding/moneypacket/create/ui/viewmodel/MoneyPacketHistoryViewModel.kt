/*
 * Pages through the user's money packet participation history for a chosen date range, on top of
 * BaseMoneyPacketListViewModel, which supplies initialPage, maxResult and the success and failure
 * state updates. Setting currentDateRange triggers a refresh. Each page request formats the
 * current range into day-month-year digit strings when it is sent, so a new range applies to every
 * later page.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel

import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.launch

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.funding.moneypacket.common.MONEY_PACKET_MAX_HISTORY_RANGE
import my.com.dorrevia.funding.moneypacket.common.data.repo.IMoneyPacketRepository
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketHistoryListRequest
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketParticipantInfo
import my.com.dorrevia.funding.moneypacket.common.ui.viewmodel.BaseMoneyPacketListViewModel

/**
 * 历史记录 的 ViewModel
 */
@HiltViewModel
internal class MoneyPacketHistoryViewModel @Inject constructor(
        private val repository: IMoneyPacketRepository
    ): BaseMoneyPacketListViewModel<MoneyPacketParticipantInfo>() {

    /**
     * provide the date range limit to ui, so ui can limit user to calendar date
     */
    val limitDateRange = MONEY_PACKET_MAX_HISTORY_RANGE

    /**
     * Starts at the full allowed history range; every assignment, even of an equal range, calls
     * refresh().
     */
    var currentDateRange: ClosedRange<Calendar> = MONEY_PACKET_MAX_HISTORY_RANGE
        set(value) {
            field = value
            refresh()
        }

    /**
     * Derived on each read rather than stored, so it always matches currentDateRange; the format
     * is two-digit day, two-digit month, four-digit year with no separators.
     */
    private val endDateStr: String
        get() = TimeUtils.stampToDate(currentDateRange.endInclusive.timeInMillis, "ddMMyyyy")

    private val startDateStr: String
        get() = TimeUtils.stampToDate(currentDateRange.start.timeInMillis, "ddMMyyyy")

    override fun queryList(page: Int) {
        viewModelScope.launch {
            try {
                val isInitialQuery = page == initialPage
                val req = MoneyPacketHistoryListRequest(
                    startDate = startDateStr,
                    endDate = endDateStr,
                    page = page,
                    maxResult = maxResult
                )
                // The first page calls the repository with its default second argument, while
                // later pages pass null explicitly.
                val resp =
                    if (isInitialQuery)
                        repository.getMoneyPacketList(req)
                    else
                        repository.getMoneyPacketList(req, null)
                // Both the result and any RpcApiException are reported through the base class
                // helpers; other exceptions are not caught here.
                updateStateWhenQuerySuccess(resp.participantInfos, page, resp.totalCount)
            } catch (e: RpcApiException) {
                updateStateWhenQueryFailed(e)
            }
        }
    }

}
