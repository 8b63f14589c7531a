/*
 * Loads a money packet's leaderboard page by page through the repository and publishes it through
 * the base paging state. The rank rows go to a separate list. The activity summary comes from
 * saved state and is read once at construction. A refresh stamps the load time and updates the
 * packet counters and totalCount. Every later page reuses that stamp and that total, so a refresh
 * must run before any loadMore.
 */
package my.com.dorrevia.funding.moneypacket.common.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.network.interceptor.CombinedProcessor
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.funding.moneypacket.common.data.repo.IMoneyPacketRepository
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketDetailRequest
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketDetailResult
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketDetailResult.ActivityPoolInfo
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketDetailResult.ActivitySummaryInfo
import my.com.dorrevia.member.ILoginStorage

@HiltViewModel
class MoneyPacketLeaderBoardViewModel @Inject constructor(
        private val repository: IMoneyPacketRepository,
        savedStateHandle: SavedStateHandle,
        loginStorage: ILoginStorage,
) : BaseMoneyPacketListViewModel<ActivityPoolInfo>() {

    var totalCount = 0

    /**
     * This throws at construction if the screen was opened without this saved-state entry.
     */
    private val summaryInfo = savedStateHandle.get<ActivitySummaryInfo>("activity_summary_info")!!

    val isRandom = summaryInfo.isRandomPacket()

    /**
     * True only when the logged-in account sent the packet.
     */
    val isCreator = loginStorage.getAccountId() == summaryInfo.senderId

    val activityId = summaryInfo.activityId

    var totalPacketCount = summaryInfo.totalCount
        private set

    var claimedPacketCount = summaryInfo.claimedCount
        private set

    /**
     * Because this is lateinit, reading it before the first refresh throws an exception that the
     * RpcApiException catch does not handle.
     */
    private lateinit var refreshLoadTime: String

    data class MyRankState(val name: String?, val date: String?, val amount: String?, val rank: Int, val isRandom: Boolean)

    private val _myRankState = MutableLiveData<List<MyRankState>>()
    val myRankState: LiveData<List<MyRankState>> = _myRankState

    private fun updateCounter(result: MoneyPacketDetailResult) {
        // Both summary counts keep their previous values when the result has no summary, but
        // totalCount is always replaced.
        result.summaryInfo?.let {
            totalPacketCount = it.totalCount
        }
        result.summaryInfo?.let {
            claimedPacketCount = it.claimedCount
        }
        totalCount = result.totalCount
    }

    private fun updateMyRank(result: MoneyPacketDetailResult){
        val list = mutableListOf<MyRankState>()
        result.activityPoolRankInfos?.forEach {
            // Null entries are skipped, so the list can be shorter than the rank infos.
            it?.run {
                list.add(
                    MyRankState(
                        it.receiverName,
                        it.gmtModified,
                        it.amount?.takeIf { a -> a.currency != null && a.amount != null }?.let { a -> a.currency + a.amount },
                        it.ranking,
                        isRandom
                    )
                )
            }
        }

        // postValue delivers the update on the main thread later, unlike the direct value set used
        // by the base state.
        _myRankState.postValue(list)
    }

    override fun queryList(page: Int) {
        viewModelScope.launch {
            try {
                if (isRefresh(page)) {
                    // Later pages send this same stamp until the next refresh.
                    refreshLoadTime = TimeUtils.stampToDate(System.currentTimeMillis(), "dd/MM/yyyy HH:mm:ss")
                }
                val detailRequest = MoneyPacketDetailRequest(
                    activityId = summaryInfo.activityId.toValidString(),
                    senderUserId = summaryInfo.senderId.toValidString(),
                    loadTime = refreshLoadTime,
                    page = page
                )
                // The processor is passed only on a refresh; later pages send null.
                val result = repository.getMoneyPacketDetail(detailRequest, CombinedProcessor<MoneyPacketDetailResult>().takeIf {
                    isRefresh(page)
                })
                if (isRefresh(page)) {
                    updateCounter(result)
                }
                updateMyRank(result)
                // totalCount comes from the last refresh, so hasMore is judged against that count.
                updateStateWhenQuerySuccess(result.activityPoolInfos, page, totalCount)
            } catch (e: RpcApiException) {
                // Only RPC failures are handled, and they only clear the loading flag; the list
                // state stays unchanged.
                updateStateWhenQueryFailed(e)
            }
        }
    }

    fun subToFirstName(name: CharSequence?): CharSequence? {
        // Null and empty input come back unchanged.
        if (name.isNullOrEmpty()) return name
        val firstIdx = name.indexOf(" ")
        if (firstIdx == -1) return name
        // Keeps the text before the first space, so "Ab Cd Ef" gives "Ab" and a leading space
        // gives an empty result.
        return name.subSequence(0, firstIdx)
    }
}
