/*
 * Loads a keyword's suggested search results page by page and turns UI events into new immutable
 * states. OnInit starts a first-page fetch when the keyword or timestamp changes, and OnLoadMore
 * fetches the next page with the stored cursor. Both fetches run on the injected dispatcher under
 * one shared mutex. A successful page passes through handleSuggestedData, which posts
 * LoadViewAllSuggestedData for handleEvent to turn into state. The cached keyword, timestamp,
 * request id, cursor and replaceResults flag are shared between these calls.
 */
package my.com.dorrevia.search.ui.viewall.suggested

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.search.common.error.DefaultErrorStateHolder
import my.com.dorrevia.search.common.error.ErrorStateHolder
import my.com.dorrevia.search.common.mvi.SimpleMviViewModel
import my.com.dorrevia.search.data.searchresult.SearchResultRepository
import my.com.dorrevia.search.data.searchresult.model.RelatedResultListData
import my.com.dorrevia.search.ui.result.domain.toSuggestedResultItemData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingLoadType

@HiltViewModel
class ViewAllSuggestedViewModel @Inject constructor(
    val searchResultRepository: SearchResultRepository,
    private val dispatchers: CoroutineDispatcher = Dispatchers.IO
) : SimpleMviViewModel<ViewAllSuggestedUiState, ViewAllSuggestedUiEvent>(ViewAllSuggestedUiState(isLoading = true)),
    ErrorStateHolder by DefaultErrorStateHolder() {

    companion object {
        const val TAG = "ViewAllSuggestedViewModel"
        /**
         * Key looked up in the response's finalPage map: a false value means more pages follow,
         * and a missing key or null map counts as not final.
         */
        const val KEY_FINAL_PAGE = "ewallet_related_result"
    }

    /**
     * Keyword and timestamp from the last accepted OnInit, compared so a repeated OnInit for the
     * same pair does not refetch.
     */
    private var cacheKeyword: String? = null
    private var cacheTimestamp = 0L
    /**
     * Sent unchanged with every first-page and load-more request until the next accepted OnInit.
     */
    private var cacheRequestId: String = ""
    /**
     * Null asks the repository for the first page; it is replaced by each page's returned cursor.
     */
    private var paginationCursor: Map<String, String>? = null
    /**
     * Shared by both fetch paths so the cursor and replaceResults are never read and written by
     * two responses at once.
     */
    private val fetchMutex = Mutex()
    /**
     * Set only after a valid first page, and consumed and cleared by the next handleSuggestedData
     * call.
     */
    private var replaceResults = false

    override fun handleEvent(
        currentState: ViewAllSuggestedUiState,
        event: ViewAllSuggestedUiEvent
    ): ViewAllSuggestedUiState {
        return when (event) {
            is ViewAllSuggestedUiEvent.OnInit -> {
                // A blank or whitespace-only keyword is ignored: no fetch, state unchanged.
                if (event.keyword.trim().isEmpty()) {
                    return currentState
                }

                // A zero timestamp is treated as unset and ignored the same way.
                if (event.timestamp == 0L) {
                    return currentState
                }

                LogUtils.d("$TAG cacheKeyword: $cacheKeyword, event.keyword: ${event.keyword}")
                LogUtils.d("$TAG cacheTimestamp: $cacheTimestamp, event.timestamp: ${event.timestamp}")

                // Either value changing triggers a fetch: "shoes" with a new timestamp refetches,
                // and the same keyword and timestamp does not.
                if (cacheKeyword != event.keyword || cacheTimestamp != event.timestamp) {
                    cacheTimestamp = event.timestamp
                    cacheKeyword = event.keyword
                    cacheRequestId = event.requestId

                    // resetError comes from the DefaultErrorStateHolder delegate and runs before
                    // the new request starts.
                    resetError()
                    // The fetch runs asynchronously, so the returned state only marks loading;
                    // results arrive later as an event.
                    fetchViewAllSuggestedResults(event.keyword)

                    return currentState.copy(
                        isLoading = true
                    )
                } else {
                    return currentState
                }
            }

            is ViewAllSuggestedUiEvent.LoadViewAllSuggestedData -> {
                // Only this event clears isLoading, together with the list and pagination state.
                return currentState.copy(
                    isLoading = false,
                    paginationState = event.paginationState,
                    suggestedResults = event.suggestedResults
                )
            }

            is ViewAllSuggestedUiEvent.OnPaginationStateChange -> {
                return currentState.copy(
                    paginationState = event.paginationState,
                )
            }

            is ViewAllSuggestedUiEvent.OnLoadMore -> {
                // Returns the state unchanged; the outcome arrives later as
                // OnPaginationStateChange or LoadViewAllSuggestedData.
                fetchNextData()
                currentState
            }

            is ViewAllSuggestedUiEvent.RefreshData -> {
                // Reuses the cached keyword and request id, falling back to "" when no keyword is
                // cached; unlike OnInit it neither resets the error nor sets isLoading.
                fetchViewAllSuggestedResults(cacheKeyword ?: "")
                currentState
            }
        }
    }

    private fun fetchNextData() {
        // Unlike the first-page fetch, there is no validation here, so any successful page is
        // appended to the current list.
        viewModelScope.launch(dispatchers) {
            fetchMutex.withLock {
            val response = searchResultRepository.fetchRelatedResultList(
                keywords = cacheKeyword?.trim() ?: "",
                requestId = cacheRequestId,
                cursor = paginationCursor
            )

            when (response) {
                is CommonNetworkResultState.Failure -> {
                    // A failed load-more only changes the pagination state, so the list already
                    // shown is kept and the cursor is not advanced.
                    val errorPaginationState = PaginationState.OnLoadedError(
                        paginationErrorState = PaginationNetworkResultErrorState.Error(
                            throwable = response.throwable,
                            status = "",
                            message = "",
                        ),
                        loadType = PagingLoadType.LOAD_MORE,
                        actionTag = "load_more",
                        paginationState = PaginationState.Idle
                    )
                    sendEvent(
                        ViewAllSuggestedUiEvent.OnPaginationStateChange(
                            paginationState = errorPaginationState
                        )
                    )
                }

                is CommonNetworkResultState.Success -> {
                    handleSuggestedData(response)
                }
            }
            }
        }
    }

    /**
     * Fetches the first page with a null cursor, then rejects responses that cannot be shown or
     * paged before replacing the list.
     */
    private fun fetchViewAllSuggestedResults(keyword: String) {
        viewModelScope.launch(dispatchers) {
            fetchMutex.withLock {
            val response = searchResultRepository.fetchRelatedResultList(
                keywords = keyword.trim(),
                requestId = cacheRequestId,
                cursor = null
            )

            when (response) {
                is CommonNetworkResultState.Failure -> {
                    handleError(response)
                }

                is CommonNetworkResultState.Success -> {
                    // Results must be present, and a non-final page needs a cursor
                    val isValidData = response.data.let { data ->
                        data.relatedResults?.isNotEmpty() == true && (
                                data.finalPage?.let { finalPage ->
                                    if (finalPage[KEY_FINAL_PAGE] == false) {
                                        // Example: finalPage {key: false} with a null cursor is
                                        // invalid, because load-more would have nothing to
                                        // continue from.
                                        data.cursor != null
                                    } else {
                                        // Example: {key: true} is valid whatever the cursor is,
                                        // and a map without the key also lands here, because null
                                        // is not false.
                                        true
                                    }
                                } ?: false
                                )
                    }

                    // A null finalPage fails the check above through the elvis false.
                    if (!isValidData) {
                        handleError(
                            CommonNetworkResultState.Failure(
                                Throwable(
                                    when {
                                        // The branches follow the same order as the checks, so the
                                        // message names the first rule the data broke.
                                        response.data.relatedResults.isNullOrEmpty() ->
                                            "No related results found"

                                        response.data.finalPage == null ->
                                            "Invalid pagination data"

                                        response.data.finalPage?.get(KEY_FINAL_PAGE) == false &&
                                                response.data.cursor == null ->
                                            "Invalid cursor for pagination"

                                        else -> "Invalid data format"
                                    }
                                )
                            )
                        )
                        // Returning from launch also leaves withLock, which releases the mutex
                        // when its block exits.
                        return@launch
                    }
                    // Set only after validation, so a rejected response leaves the current list
                    // untouched.
                    replaceResults = true
                    handleSuggestedData(response)
                }
            }
            }
        }
    }

    private fun handleSuggestedData(response: CommonNetworkResultState.Success<RelatedResultListData>) {
        // Reads the current state's list, which includes every page appended since the last first
        // page.
        val oldList = if (replaceResults) emptyList() else state.value.suggestedResults
        replaceResults = false
        val newList = (response.data.relatedResults?.map {
            it.toSuggestedResultItemData()
        } ?: emptyList()).let {
            // A load-more page is appended to the list already in state; a first page from a
            // refresh or new keyword replaces it.
            oldList + it
        }
        // A missing map or key yields false, so paging continues.
        val isFinalPage = response.data.finalPage?.get(KEY_FINAL_PAGE) ?: false
        // LOAD_MORE is used for first pages too, because this method serves both paths.
        val paginationState = PaginationState.OnLoadedPaging(
            loadType = PagingLoadType.LOAD_MORE,
            isLastPage = isFinalPage,
            pagingData = PagingData(
                items = newList
            ),
            actionTag = "load_more",
            paginationState = PaginationState.Idle
        )

        // The cursor is stored before the event is sent, and it is set whenever a page
        // arrives, so a null cursor from the server makes the next load-more request start again
        // from the first page.
        this.paginationCursor = response.data.cursor

        // Posted from inside the mutex, so the list it carries matches the cursor just stored.
        sendEvent(
            ViewAllSuggestedUiEvent.LoadViewAllSuggestedData(
                suggestedResults = newList,
                paginationState = paginationState
            )
        )
    }
}
