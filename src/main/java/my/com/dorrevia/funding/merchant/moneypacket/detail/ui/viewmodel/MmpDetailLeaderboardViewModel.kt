/*
 * Pages through the receivers of a money packet for a leaderboard screen, using packet identifiers
 * read from saved state at construction. The public query picks a page number: the first page for
 * a refresh, or the next page for load-more. The private query fetches that page from the
 * repository in the view-model scope and appends its receivers to an accumulated list. It
 * publishes the new batch, an updated UI state and, when a first page fails, an error code through
 * LiveData. Claimed and total counts are read only from first-page responses and decide whether
 * more pages remain.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.MmpDetailInfo
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.repo.IMmpDetailRepo
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailRequest
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailResult.MmpReceiver

@HiltViewModel
class MmpDetailLeaderboardViewModel @Inject constructor(
    private val repository: IMmpDetailRepo,
    private val savedStateHandle:         SavedStateHandle
) : ViewModel() {
    private val initialPage                  = 1

    private val paginationPerPage            = 10

    /**
     * Tracks the page number the server last reported, so load-more asks for this plus one.
     */
    private var currentPage                  = initialPage

    /**
     * Accumulates every receiver loaded since the last refresh; it is cleared only by onRefresh.
     */
    var packetReceiverList:                  ArrayList<MmpReceiver> = arrayListOf()

    var detailInfo: MmpDetailInfo

    var claimedQuantity:                     Int = 0

    var totalQuantity:                       Int = 0

    /**
     * Set only when page 1 is requested and reused for later pages, so each page of one listing
     * sends the same load time.
     */
    private lateinit var refreshLoadTime:    String

    /**
     * Carries only the newest page's receivers, not the accumulated list.
     */
    private val _receiverList                = MutableLiveData<ArrayList<MmpReceiver>>()
    val receiverListLiveData: LiveData<ArrayList<MmpReceiver>> = _receiverList

    private val _leaderboardUiState          = MutableLiveData<MmpDetailLeaderboardUiState>()
    val leaderboardUiState: LiveData<MmpDetailLeaderboardUiState> = _leaderboardUiState

    private val _errorCodeMutableLiveData    = MutableLiveData<String>()
    val errorCodeLiveData: LiveData<String>  = _errorCodeMutableLiveData

    private fun getCurrentUiState(): MmpDetailLeaderboardUiState =
        leaderboardUiState.value ?: MmpDetailLeaderboardUiState()

    private fun isNewOrRefresh(page: Int): Boolean = page == initialPage

    private fun updateUiState(state: MmpDetailLeaderboardUiState? = null) {
        _leaderboardUiState.value = state ?: getCurrentUiState()
    }

    private fun queryMmpDetailLeaderboard(page: Int) {
        viewModelScope.launch {
            try {
                if (isNewOrRefresh(page))
                    refreshLoadTime = TimeUtils.stampToDate(System.currentTimeMillis(), "dd/MM/yyyy HH:mm:ss")

                val reqItem = MmpDetailRequest(
                    userId               = detailInfo.userId,
                    merchantId           = detailInfo.merchantId,
                    operatorId           = detailInfo.operatorId,
                    merchantMoneyPacketId= detailInfo.merchantMoneyPacketId,
                    pageNumber           = page,
                    pageSize             = paginationPerPage,
                    loadTime             = refreshLoadTime
                )

                val resultData = repository.getMmpDetail(reqItem)

                // Falls back to the requested page when the response has no pagination, so
                // requesting page 3 without pagination leaves currentPage at 3.
                currentPage = resultData.pagination?.pageNumber?: page

                val dataList = resultData.receiverList
                dataList?.let {
                    packetReceiverList.addAll(it)
                    _receiverList.value = it
                }

                // Counts are taken only from page 1, so later pages keep the totals from the first
                // response.
                if (isNewOrRefresh(currentPage)) {
                    claimedQuantity = resultData.claimedQuantity?.toIntOrNull()?: 0
                    totalQuantity = resultData.totalQuantity?.toIntOrNull()?: 0
                }

                // For example, with 25 claimed, a list of 20 after two pages still allows
                // load-more, while 25 after three pages shows the end indicator. A claimed count
                // of 0 ends paging at once.
                val hasMore = packetReceiverList.size < claimedQuantity

                // The quantity text reads claimed over total, for example "25/40".
                updateUiState(
                    getCurrentUiState().copy(
                        showLoading  = false,
                        enableLoadMore     = hasMore,
                        showRecyclerEndIndicator         = !hasMore,
                        isReceiverListLoaded           = true,
                        leaderboardQuantity          = "$claimedQuantity/$totalQuantity"
                    )
                )

            } catch (e: RpcApiException) {
                // A failed first page reports its status as an error code; a failed later page
                // keeps the list and leaves load-more on for a retry.
                if (isNewOrRefresh(page)) {
                    _errorCodeMutableLiveData.value = e.status
                } else {
                    updateUiState(
                        getCurrentUiState().copy(
                            showLoading = false,
                            enableLoadMore = true,
                            showRecyclerEndIndicator     = false,
                            isReceiverListLoaded       = true
                        )
                    )
                }
            }
        }
    }


    /**
     * Clears the list and resets the UI state to defaults before asking for page 1, so old rows
     * and flags do not mix with the new first page.
     */
    fun onRefresh() {
        packetReceiverList.clear()
        updateUiState(MmpDetailLeaderboardUiState())
        queryMmpDetailLeaderboard(false)
    }

    fun queryMmpDetailLeaderboard(isLoadMore: Boolean) {
        queryMmpDetailLeaderboard(if (isLoadMore) (currentPage + 1) else initialPage)
    }

    init {
        // The non-null assertion makes construction throw if this saved-state entry is absent.
        detailInfo = savedStateHandle.get<MmpDetailInfo>("MMP_DETAIL_LEADERBOARD")!!
        // Publishes a default state so observers receive a value before any query finishes.
        updateUiState(getCurrentUiState())
    }

    /**
     * Returns the text before the first space, so "Anna Lee" gives "Anna"; null, empty or
     * space-free input comes back unchanged.
     */
    fun subToFirstName(name: CharSequence?): CharSequence? {
        if (name.isNullOrEmpty()) {
            return name
        }
        val index: Int = name.indexOf(" ")
        if (index == -1) {
            return name
        }

        return name.subSequence(0, index)
    }

}
