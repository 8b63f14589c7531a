/*
 * Loads a keyword's voucher search results page by page and turns them into UI state for a
 * view-all list. OnInit and RefreshData start a first-page fetch, and OnLoadMore fetches the next
 * page with the stored cursor. Both run on viewModelScope under one mutex, so only one fetch
 * touches the cursor at a time. Successful pages go through handleVoucherData, which builds the
 * combined list and sends LoadViewAllVoucherData. handleEvent folds that event and pagination
 * events into a new ViewAllVoucherUiState. A first-page problem goes to handleError, while a
 * load-more failure changes only paginationState.
 */
package my.com.dorrevia.search.ui.viewall.voucher

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.search.common.error.DefaultErrorStateHolder
import my.com.dorrevia.search.common.error.ErrorStateHolder
import my.com.dorrevia.search.common.mvi.SimpleMviViewModel
import my.com.dorrevia.search.data.searchresult.SearchResultRepository
import my.com.dorrevia.search.data.searchresult.model.VoucherListData
import my.com.dorrevia.search.ui.result.domain.filter
import my.com.dorrevia.search.ui.result.domain.toVoucherItemData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingLoadType

/**
 * Starts in the loading state, and error handling is delegated to a DefaultErrorStateHolder
 * through the ErrorStateHolder interface.
 */
@HiltViewModel
class ViewAllVoucherViewModel @Inject constructor(
    val searchResultRepository: SearchResultRepository,
    private val dispatchers: CoroutineDispatcher,
) : SimpleMviViewModel<ViewAllVoucherUiState, ViewAllVoucherUiEvent>(ViewAllVoucherUiState(isLoading = true)),
    ErrorStateHolder by DefaultErrorStateHolder() {
    /**
     * The keyword and timestamp of the last accepted OnInit; a new fetch starts only when either
     * of them differs.
     */
    private var cacheKeyword: String? = null
    private var cacheTimestamp: Long = 0
    /**
     * Null means the next successful result is a first page and replaces the list; otherwise it is
     * the cursor sent for the next page.
     */
    private var paginationCursor: Map<String, String>? = null
    /**
     * Request id from the last accepted OnInit, sent with every fetch, both first pages and later
     * pages.
     */
    private var cacheRequestId = ""
    private val fetchMutex = Mutex()

    companion object {
        const val TAG = "ViewAllVoucherViewModel"
        // Key looked up in the response's finalPage map: true marks the last page, and false on a
        // first page requires a cursor.
        const val KEY_FINAL_PAGE = "ewallet_voucher"
    }

    /**
     * Clears the cursor inside the lock, so the page it loads replaces the list rather than
     * extending it.
     */
    private fun fetchViewAllVoucherResults(keyword: String) {
        viewModelScope.launch(dispatchers) {
            fetchMutex.withLock {
            paginationCursor = null
            when (val data = searchResultRepository.fetchVoucherList(keyword.trim(), cacheRequestId, null)) {
                is CommonNetworkResultState.Failure -> {
                    handleError(data)
                }

                is CommonNetworkResultState.Success -> {
                    // Keep only vouchers accepted by the filter.
                    val vouchers = data.data.vouchers?.filter {
                        it.filter()
                    } ?: emptyList()

                    // The list is checked after filtering, so a page whose vouchers are all
                    // rejected counts as empty and goes to handleError.
                    if (vouchers.isEmpty()) {
                        handleError(CommonNetworkResultState.Failure(Throwable("No voucher list found")))
                    } else {
                        if (data.data.finalPage == null) {
                            handleError(CommonNetworkResultState.Failure(Throwable("Invalid pagination data")))
                        } else if (data.data.finalPage?.get(KEY_FINAL_PAGE) == false && data.data.cursor == null) {
                            handleError(CommonNetworkResultState.Failure(Throwable("Invalid cursor for pagination")))
                        } else {
                            handleVoucherData(
                                data.copy(
                                    data = data.data.copy(
                                        vouchers = vouchers
                                    ),
                                ),
                            )
                        }
                    }
                }
            }
            }
        }
    }

    /**
     * Falls back to an empty keyword when no OnInit has been accepted yet.
     */
    private fun fetchNextData() {
        viewModelScope.launch(dispatchers) {
            fetchMutex.withLock {
            when (
                val data = searchResultRepository.fetchVoucherList(
                    cacheKeyword?.trim() ?: "",
                    cacheRequestId,
                    paginationCursor,
                )
            ) {
                is CommonNetworkResultState.Failure -> {
                    // Vouchers and cursor stay as they were, so the next OnLoadMore asks for the
                    // same page again.
                    sendEvent(
                        ViewAllVoucherUiEvent.OnPaginationStateChange(
                            PaginationState.OnLoadedError(
                                paginationErrorState = PaginationNetworkResultErrorState.Error(data.throwable, "", ""),
                                loadType = PagingLoadType.LOAD_MORE,
                                actionTag = "load_more",
                                paginationState = PaginationState.Idle,
                            ),
                        ),
                    )
                }

                is CommonNetworkResultState.Success -> {
                    // Later pages are run through the voucher filter, but not the empty and cursor
                    // checks that the first page gets.
                    handleVoucherData(data.copy(data = data.data.copy(vouchers = data.data.vouchers?.filter { it.filter() })))
                }
            }
            }
        }
    }

    private fun handleVoucherData(data: CommonNetworkResultState.Success<VoucherListData>) {
        // Later pages are appended to the vouchers already in state; a first page, fetched
        // without a cursor, replaces the old list.
        val oldVouchers = if (paginationCursor == null) emptyList() else state.value.vouchers
        val newVouchers = data.data.vouchers?.map {
            it.toVoucherItemData()
        } ?: emptyList()

        // For example, 20 vouchers already shown plus a page of 10 gives 30 items, in both
        // vouchers and pagingData.
        val vouchers = oldVouchers + newVouchers
        val finalPage = data.data.finalPage
        // A null map or a missing key counts as not the last page.
        val isEndReached = finalPage?.get(KEY_FINAL_PAGE) == true
        // First pages are also reported as LOAD_MORE with this tag, which matches the tag of the
        // load-more failure event.
        val requestStateId = "load_more"
        // The cursor is stored before the event is sent, so the next load-more uses the new one.
        paginationCursor = data.data.cursor

        sendEvent(
            ViewAllVoucherUiEvent.LoadViewAllVoucherData(
                vouchers = vouchers,
                paginationState = PaginationState.OnLoadedPaging(
                    loadType = PagingLoadType.LOAD_MORE,
                    isLastPage = isEndReached,
                    pagingData = PagingData(items = vouchers),
                    actionTag = requestStateId,
                    paginationState = PaginationState.Idle,
                ),
            ),
        )
    }

    override fun handleEvent(
        currentState: ViewAllVoucherUiState,
        event: ViewAllVoucherUiEvent,
    ): ViewAllVoucherUiState {
        when (event) {
            is ViewAllVoucherUiEvent.OnInit -> {
                // A blank keyword changes nothing and starts no fetch.
                if (event.keyword.trim().isEmpty()) return currentState
                // A zero timestamp never triggers a fetch. For example, OnInit("shoes", 100)
                // fetches, repeating it does nothing, and OnInit("shoes", 200) fetches again.
                if (event.timestamp != 0L) {
                    LogUtils.d("$TAG cacheKeyword: $cacheKeyword, event.keyword: ${event.keyword}")
                    LogUtils.d("$TAG cacheTimestamp: $cacheTimestamp, event.timestamp: ${event.timestamp}")
                    // Keywords are compared untrimmed, so " shoes" and "shoes" count as different,
                    // even though both fetch "shoes".
                    if (cacheKeyword != event.keyword || cacheTimestamp != event.timestamp) {
                        cacheTimestamp = event.timestamp
                        cacheKeyword = event.keyword
                        cacheRequestId = event.requestId
                        // The error is reset before the new fetch is launched, so a failure from
                        // that fetch is not cleared afterwards by this event.
                        resetError()
                        fetchViewAllVoucherResults(event.keyword)
                        return currentState.copy(isLoading = true)
                    }
                }
                return currentState
            }

            is ViewAllVoucherUiEvent.LoadViewAllVoucherData -> {
                // Only this event sets isLoading to false.
                return currentState.copy(
                    isLoading = false,
                    paginationState = event.paginationState,
                    vouchers = event.vouchers,
                )
            }

            is ViewAllVoucherUiEvent.OnPaginationStateChange -> {
                return currentState.copy(
                    paginationState = event.paginationState,
                )
            }

            is ViewAllVoucherUiEvent.OnLoadMore -> {
                // Requests run one at a time, so a repeated OnLoadMore waits for the cursor of the
                // page before it.
                fetchNextData()
            }

            is ViewAllVoucherUiEvent.RefreshData -> {
                // Refresh reuses the cached keyword and the current cursor-free request, and
                // its results replace the existing vouchers.
                fetchViewAllVoucherResults(cacheKeyword ?: "")
            }
        }
        // OnLoadMore and RefreshData leave the state unchanged here; their results arrive later as
        // separate events.
        return currentState
    }
}
