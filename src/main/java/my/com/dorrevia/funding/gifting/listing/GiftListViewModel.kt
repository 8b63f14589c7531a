/*
 * Loads a user's gift history for one request type page by page and publishes each result through
 * LiveData. refresh fetches the first page and drops what was stored before, while loadMore
 * fetches the page after the last one that loaded. Every page is also added to an internal list
 * that getItem indexes into. The items in each ListState hold only the page just fetched, so the
 * observer must append or replace them itself based on isRefresh. requestType must be set before
 * either load call, because it is read when each request is built.
 */
package my.com.dorrevia.funding.gifting.listing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.funding.gifting.data.GiftCardVO
import my.com.dorrevia.funding.gifting.data.GiftHistoryListRequest
import my.com.dorrevia.funding.gifting.data.P2pGiftingRepository
import my.com.dorrevia.member.ILoginStorage

@HiltViewModel
class GiftListViewModel @Inject constructor(
    private val repository: P2pGiftingRepository,
    private val loginStorage: ILoginStorage,
    private val i18n: GiftingExpiringDateI18n
) : ViewModel() {

    lateinit var requestType: String
    private val pageLimit = 10
    private val pageStart = 1
    /**
     * This counter moves only after a response arrives, so a failed loadMore asks for the same
     * page again next time.
     */
    private var currentPage = pageStart

    class ListState(
        val hasMore: Boolean = true,
        val isRefresh: Boolean = true,
        val items: List<GiftHistoryUiModel>? = null
    )

    private val _listState = MutableLiveData<ListState>()
    private val _errorState = MutableLiveData<BizError<Nothing>>()
    private val _loadingState = MutableLiveData<Boolean>()

    val listState: LiveData<ListState> = _listState
    val errorState: LiveData<BizError<Nothing>> = _errorState
    val loadingState: LiveData<Boolean> = _loadingState

    /**
     * This holds every page since the last refresh. It is the source for getItem positions, so it
     * must stay in step with what the observer shows.
     */
    private val allList = mutableListOf<GiftCardVO>()

    fun getItem(position: Int): GiftCardVO {
        return allList[position]
    }

    private fun updateState(state: ListState) {
        _listState.value = state
    }

    fun loadMore() {
        queryPage(currentPage + 1)
    }

    fun refresh() {
        queryPage(pageStart)
    }

    private fun queryPage(page: Int) {
        _loadingState.value = true
        viewModelScope.launch {
            try {
                val request = GiftHistoryListRequest(
                    userId = loginStorage.getAccountId(),
                    countPerPage = pageLimit,
                    page = page,
                    types = listOf(requestType)
                )
                val response = repository.getGiftHistoryList(request)
                currentPage = page
                // Page 1 counts as a refresh, so a refresh replaces the stored items instead of
                // adding to them.
                val isRefresh = page == pageStart
                val list = response.giftCards.orEmpty()
                if (isRefresh) {
                    allList.clear()
                }
                allList.addAll(list)
                // For example, with a limit of 10, a page of 10 items sets hasMore to true and a
                // page of 7 sets it to false. An exact final page of 10 still costs one more empty
                // request.
                updateState(
                    ListState(
                        // A full page means more items may follow.
                        hasMore = list.size >= pageLimit,
                        isRefresh = isRefresh,
                        items = list.map { it.mapToUiModel(i18n) }
                    )
                )
            } catch (e: RpcApiException) {
                // Only RpcApiException is turned into an error state. The list and the page
                // counter keep their previous values.
                _errorState.value = BizError.create(e)
            } finally {
                // This clears the loading flag on both success and caught failure.
                _loadingState.value = false
            }
        }
    }
}
