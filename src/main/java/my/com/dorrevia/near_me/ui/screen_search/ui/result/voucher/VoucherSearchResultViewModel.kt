/*
 * Drives the voucher search result screen by turning UI events into new UiState values and
 * fetching filters and voucher pages over the network. An OnInit event stores the keyword,
 * location and timestamp, reloads filters from FilterCacheManager and calls loadData. loadData
 * resets the page cursor, bumps searchGeneration and starts fetchVoucherList, plus fetchFilterList
 * when no filters are known. Each successful page goes through handleVouchersData, which appends
 * it to the list and stores the next cursor for fetchNextData. The sendEvent override intercepts
 * filter chip, reset and load-more events, so the base class only sees events that change state
 * directly.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher

import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSONArray

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.utils.filterEmojiAndTrim
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.initialization.data.repository.LocationInfoManager
import my.com.dorrevia.near_me.data.dto.Coordinates
import my.com.dorrevia.near_me.data.dto.SearchVoucherListRequest
import my.com.dorrevia.near_me.data.dto.SearchVoucherListResponse
import my.com.dorrevia.near_me.data.dto.VoucherInfo
import my.com.dorrevia.near_me.data.source.remote.NearMeSharedTask
import my.com.dorrevia.near_me.ui.screen_search.SearchPageTracker
import my.com.dorrevia.near_me.ui.screen_search.SearchType
import my.com.dorrevia.near_me.ui.screen_search.data.dto.FilterItemInfo
import my.com.dorrevia.near_me.ui.screen_search.data.dto.RecentSearchType
import my.com.dorrevia.near_me.ui.screen_search.data.dto.SearchFiltersRequest
import my.com.dorrevia.near_me.ui.screen_search.data.dto.toFilterItemInfoList
import my.com.dorrevia.near_me.ui.screen_search.data.repository.RecentSearchRepository
import my.com.dorrevia.near_me.ui.screen_search.data.source.remote.SearchTask
import my.com.dorrevia.near_me.ui.screen_search.ui.result.BaseSearchResultViewModel
import my.com.dorrevia.near_me.ui.screen_search.ui.result.filter.FilterCacheManager
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingLoadType

/**
 * The initial state starts in loading with no filters or vouchers. Network work runs on the
 * injected dispatcher, which defaults to Dispatchers.IO.
 */
@HiltViewModel
class VoucherSearchResultViewModel @Inject constructor(
    private val recentSearchRepository: RecentSearchRepository,
    private val dispatchers: CoroutineDispatcher = Dispatchers.IO
) : BaseSearchResultViewModel<VoucherSearchResultUiState, VoucherSearchResultUiEvent>(
    VoucherSearchResultUiState(
        isLoading = true,
        isShowFilter = false,
        showFilterList = emptyList(),
        filterChipList = emptyList(),
        voucherList = emptyList()
    )
) {
    companion object {
        /**
         * Prefix for every log line written here.
         */
        const val TAG = "VoucherSearchResultViewModel"

        /**
         * Page name passed to the tracker when a filter chip is clicked.
         */
        const val PAGE_VIEW = "nearMeVoucherPage"
    }

    override val defaultSortOptionValue: String = "distance"

    /**
     * Raw keyword from the last accepted OnInit. It is passed through filterEmojiAndTrim only when
     * a request is built.
     */
    var cacheKeyword: String = ""

    /**
     * Compared on each OnInit, together with the keyword and timestamp, to decide whether a new
     * search starts.
     */
    var cacheLocationInfo: LocationInfo? = null

    private var cacheTimestamp: Long = 0

    /**
     * Pagination cursor for the next page. loadData empties it and handleVouchersData replaces it
     * after each page.
     */
    var voucherSearchAfter: String = ""

    /**
     * Generation number that loadData increments. fetchVoucherList captures it before launching
     * and drops its response if it has changed, so an older search cannot overwrite a newer one.
     * For example, two quick filter changes produce generations 1 and 2, and a late response for
     * generation 1 is ignored.
     */
    @Volatile
    private var searchGeneration = 0

    /**
     * Current filters with their selections. They are replaced on OnInit and on LoadFilterData; a
     * filter change only reaches this field after its first page loads.
     */
    var filterItemList: List<FilterItemInfo> = initFilterItems(
        FilterCacheManager.getCachedFilters(SearchType.VOUCHER)
    )

    /**
     * Its current location value is read each time a request is built.
     */
    @Inject
    lateinit var locationInfoManager: LocationInfoManager

    /**
     * Requests the voucher filters, caches them for later OnInit events and sends LoadFilterData
     * so they become filterItemList. A failure is only logged, and the existing filters stay in
     * place.
     */
    private fun fetchFilterList() {
        LogUtils.d("$TAG fetchFilterList")
        val task = NetworkTaskProxy.create(SearchTask::class.java)
        viewModelScope.launch(dispatchers) {
            try {
                val searchFiltersRequest = SearchFiltersRequest("voucher")
                val rdList = task.getSearchFilters(searchFiltersRequest)
                val filterItemInfoList = rdList.toFilterItemInfoList()
                /** 缓存筛选列表数据 */
                FilterCacheManager.cacheFilters(SearchType.VOUCHER, filterItemInfoList)
                sendEvent(VoucherSearchResultUiEvent.LoadFilterData(filterItemInfoList))
            } catch (e: Exception) {
                LogUtils.e("$TAG, fetchFilterList error: $e")
            }
        }
    }

    /**
     * Loads the page after the stored cursor using the committed filterItemList. Request
     * exceptions land in the catch, which reports a LOAD_MORE error and returns pagination to Idle
     * without clearing the list.
     */
    private fun fetchNextData() {
        viewModelScope.launch(dispatchers) {
            try {
                val task = NetworkTaskProxy.create(NearMeSharedTask::class.java)
                val filtersObject = covertToFiltersObject(filterItemList)
                val locationInfo = locationInfoManager.currentLocationInfoStateFlow.value

                val response = task.getSearchVoucherList(
                    SearchVoucherListRequest(
                        keyword = cacheKeyword.filterEmojiAndTrim(),
                        coordinates = Coordinates(
                            locationInfo!!.latitude,
                            locationInfo.longitude
                        ),
                        filters = filtersObject.ifEmpty { null },
                        voucherSearchAfter = voucherSearchAfter
                    )
                )
                val result: CommonNetworkResultState<SearchVoucherListResponse> = CommonNetworkResultState.Success(response)

                when (result) {
                    is CommonNetworkResultState.Success -> {
                        handleVouchersData(result)
                    }

                    is CommonNetworkResultState.Failure -> {
                        sendEvent(
                            VoucherSearchResultUiEvent.OnPaginationStateChange(
                                PaginationState.OnLoadedError(
                                    PaginationNetworkResultErrorState.Error(
                                        result.throwable,
                                        "",
                                        ""
                                    ),
                                    loadType = PagingLoadType.LOAD_MORE,
                                    actionTag = "load_more",
                                    paginationState = PaginationState.Idle
                                )
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("$TAG, fetchNextData error: $e")
                sendEvent(
                    VoucherSearchResultUiEvent.OnPaginationStateChange(
                        PaginationState.OnLoadedError(
                            PaginationNetworkResultErrorState.Error(
                                e,
                                "",
                                ""
                            ),
                            loadType = PagingLoadType.LOAD_MORE,
                            actionTag = "load_more",
                            paginationState = PaginationState.Idle
                        )
                    )
                )
            }
        }
    }

    /**
     * Loads the first page for a filter list that is not yet committed. An empty keyword is sent
     * as is, a non-empty keyword that filters down to empty gets a local empty page, and any other
     * keyword is sent filtered.
     */
    private fun fetchVoucherList(filterItemList: List<FilterItemInfo>) {
        // Captured before the coroutine starts, after loadData has already incremented the
        // counter.
        val generation = searchGeneration
        viewModelScope.launch(dispatchers) {
            try {
                val task = NetworkTaskProxy.create(NearMeSharedTask::class.java)
                val filtersObject = covertToFiltersObject(filterItemList)
                val locationInfo = locationInfoManager.currentLocationInfoStateFlow.value

                val response = if (cacheKeyword.isEmpty()) {
                    task.getSearchVoucherList(
                        SearchVoucherListRequest(
                            keyword = cacheKeyword,
                            coordinates = Coordinates(
                                locationInfo!!.latitude,
                                locationInfo.longitude
                            ),
                            filters = filtersObject.ifEmpty { null },
                            voucherSearchAfter = voucherSearchAfter
                        )
                    )
                } else if (cacheKeyword.filterEmojiAndTrim().isEmpty() == true) {
                    /** A keyword made only of blanks or emoji gives an empty final page */
                    SearchVoucherListResponse(emptyList(), "", "true")
                } else {
                    task.getSearchVoucherList(
                        SearchVoucherListRequest(
                            keyword = cacheKeyword.filterEmojiAndTrim(),
                            coordinates = Coordinates(
                                locationInfo!!.latitude,
                                locationInfo.longitude
                            ),
                            filters = filtersObject.ifEmpty { null },
                            voucherSearchAfter = voucherSearchAfter
                        )
                    )
                }
                // Runs before any filter or list update, so a superseded request changes neither.
                if (generation != searchGeneration) return@launch
                val result: CommonNetworkResultState<SearchVoucherListResponse> = CommonNetworkResultState.Success(response)

                when (result) {
                    is CommonNetworkResultState.Success -> {
                        // Commits the requested filters only once their results have arrived.
                        updateFilterList(filterItemList)
                        handleVouchersData(result)
                        // Only a keyword that is non-empty after filtering is saved as a recent
                        // voucher search, and only after a successful load.
                        if (cacheKeyword.filterEmojiAndTrim().isNotEmpty() == true) {
                            recentSearchRepository.addRecentSearch(
                                cacheKeyword.filterEmojiAndTrim(),
                                RecentSearchType.VOUCHER
                            )
                        }
                    }

                    is CommonNetworkResultState.Failure -> {
                        // Tracking runs in its own coroutine on the default viewModelScope
                        // dispatcher, apart from the IO work.
                        viewModelScope.launch {
                            SearchPageTracker.onViewExpose(
                                "voucherAPIfail",
                                "TNGAPP.MERCHANTNEARME.VIEW.NEARME-BRANDPROFILEPAGE-APIFAIL"
                            )
                        }
                        // The retry block reruns the same request with the same uncommitted filter
                        // list.
                        handleGeneralError(result) {
                            fetchVoucherList(filterItemList)
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the request or response handling use the same error path and
                // retry block.
                handleGeneralError(CommonNetworkResultState.Failure(e)) {
                    fetchVoucherList(filterItemList)
                }
            }
        }
    }

    /**
     * Builds the full list by appending the new page to the vouchers already in state. A null page
     * adds nothing; for example, 20 shown plus 10 received gives 30. A new search starts from an
     * empty list because OnLoading or OnInit clears it first.
     */
    private fun handleVouchersData(result: CommonNetworkResultState.Success<SearchVoucherListResponse>) {

        val voucherList = state.value.voucherList + (result.data.vouchers
            ?: emptyList<VoucherInfo>())
        // Only the exact string "true" ends paging. Any other value, including null, allows more
        // pages.
        val isFinalPage = result.data.isFinalPage == "true"

        // The cursor is stored before the page is published, and a missing cursor becomes "".
        // fetchNextData sends this value to get the following page.
        voucherSearchAfter = result.data.voucherSearchAfter ?: ""

        // The first page and later pages are both published as LOAD_MORE with the whole
        // accumulated list, which replaces the state list.
        sendEvent(
            VoucherSearchResultUiEvent.LoadRefreshVoucherData(
                voucherList,
                PaginationState.OnLoadedPaging(
                    loadType = PagingLoadType.LOAD_MORE,
                    isLastPage = isFinalPage,
                    pagingData = PagingData(
                        items = voucherList
                    ),
                    actionTag = "load_more",
                    paginationState = PaginationState.Idle
                )
            )
        )
    }

    /**
     * The cursor and generation are reset before the fetch starts, so the new request asks for
     * page one and older responses are discarded.
     */
    private fun loadData(filterItemList: List<FilterItemInfo>) {
        voucherSearchAfter = ""
        searchGeneration++
        if (filterItemList.isEmpty()) {
            // Filters are fetched only when the list passed in is empty.
            fetchFilterList()
        }
        fetchVoucherList(filterItemList)
    }

    /**
     * An empty list is ignored, so the filters already shown are kept.
     */
    private fun updateFilterList(filterItemList: List<FilterItemInfo>) {
        if (!filterItemList.isNullOrEmpty()) {
            sendEvent(VoucherSearchResultUiEvent.LoadFilterData(filterItemList))
        }
    }

    /**
     * Returns the next state for each event. Any event not matched here leaves the state
     * unchanged.
     */
    override fun handleEvent(
        currentState: VoucherSearchResultUiState,
        event: VoucherSearchResultUiEvent
    ): VoucherSearchResultUiState {
        return when (event) {
            is VoucherSearchResultUiEvent.OnInit -> {
                // A repeated OnInit with the same keyword, location and timestamp does nothing. A
                // new timestamp alone restarts the same search.
                if (event.keyword != cacheKeyword || event.locationInfo != cacheLocationInfo || event.timestamp != cacheTimestamp) {
                    cacheKeyword = event.keyword
                    cacheLocationInfo = event.locationInfo
                    cacheTimestamp = event.timestamp

                    filterItemList = initFilterItems(
                        FilterCacheManager.getCachedFilters(SearchType.VOUCHER)
                    )
                    // Without a location no request starts, and the state stays in loading with an
                    // empty list.
                    if (event.locationInfo != null) {
                        loadData(filterItemList)
                    }

                    currentState.copy(
                        isLoading = true,
                        filterChipList = convertToFilterChips(filterItemList),
                        voucherList = emptyList()

                    )
                } else {
                    currentState
                }
            }

            // Clearing the list here lets the next handleVouchersData append to an empty list.
            VoucherSearchResultUiEvent.OnLoading -> {
                currentState.copy(
                    isLoading = true,
                    voucherList = emptyList()
                )
            }

            is VoucherSearchResultUiEvent.LoadFilterData -> {

                // This is how fetched filters and successfully loaded selections become the
                // current filters.
                filterItemList = initFilterItems(event.filterItemList)
                currentState.copy(
                    filterChipList = convertToFilterChips(filterItemList),
                )
            }

            is VoucherSearchResultUiEvent.ShowFilterSheet -> {
                val list = mutableListOf<FilterItemInfo>()
                // "All" shows every filter, and any other id shows only the filters that match it.
                // An unknown id opens the sheet with an empty list.
                if (event.filterId == "All") {
                    currentState.copy(
                        isShowFilter = true,
                        showFilterList = filterItemList,
                    )
                } else {
                    filterItemList.forEach {
                        if (it.filterId == event.filterId) {
                            list.add(it)
                        }
                    }
                    currentState.copy(
                        isShowFilter = true,
                        showFilterList = list,
                    )
                }
            }


            VoucherSearchResultUiEvent.HideFilterSheet -> {
                currentState.copy(
                    isShowFilter = false,
                )
            }

            is VoucherSearchResultUiEvent.OnPaginationStateChange -> {
                // Only the pagination state changes; the list and loading flag stay as they are.
                currentState.copy(
                    paginationState = event.paginationState,
                )
            }

            is VoucherSearchResultUiEvent.LoadRefreshVoucherData -> {
                // Takes the accumulated list from the event and ends loading.
                currentState.copy(
                    isLoading = false,
                    paginationState = event.paginationState,
                    voucherList = event.list
                )
            }

            else -> currentState
        }
    }

    /**
     * Some events are handled here and never reach the base class; the rest are passed on.
     */
    override fun sendEvent(event: VoucherSearchResultUiEvent) {
        when (event) {
            is VoucherSearchResultUiEvent.OnFilterChange -> {
                // Clears the list first, then merges the changed filters by id. For example,
                // current [A, B] and event [B'] give [A, B']. Ids in the event that match no
                // current filter are dropped.
                super.sendEvent(VoucherSearchResultUiEvent.OnLoading)
                val filterItemInfoList = filterItemList.map {
                    val filterItem = event.filterItemList.find { item -> item.filterId == it.filterId }
                    filterItem ?: it
                }
                loadData(filterItemList = filterItemInfoList)
            }

            is VoucherSearchResultUiEvent.ShowFilterSheet -> {
                viewModelScope.launch {
                    SearchPageTracker.onFilterItemClick(
                        event.filterId, "voucher",
                        "TNGAPP.MERCHANTNEARME.VIEW.NEARME-SHOPPAGE-FILTERSHOP", PAGE_VIEW
                    )
                }
                // Reset deselects every option of every filter and reloads. The event is not
                // passed on, so no sheet opens.
                if (event.filterId == "Reset") {
                    super.sendEvent(VoucherSearchResultUiEvent.OnLoading)
                    val filterItemInfoList = filterItemList.map {
                        it.copy(
                            options = it.options.map { item ->
                                item.copy(
                                    isSelected = false
                                )
                            })
                    }
                    loadData(initFilterItems(filterItemInfoList))
                } else {
                    val selectedFilters = filterItemList.filter {
                        it.filterId == event.filterId
                    }
                    // A filter id that matches exactly one filter with exactly one option acts as
                    // a toggle: that option flips and a reload starts, with no sheet.
                    if (selectedFilters.size == 1 && selectedFilters[0].options.size == 1) {
                        super.sendEvent(VoucherSearchResultUiEvent.OnLoading)
                        val filterItemInfoList = filterItemList.map {
                            if (it.filterId == selectedFilters[0].filterId) {
                                it.copy(options = it.options.map { item ->
                                    item.copy(isSelected = !item.isSelected)
                                })
                            } else {
                                it
                            }
                        }
                        loadData(filterItemList = filterItemInfoList)
                    } else {
                        // All other ids, including "All", go to the base class, which opens the
                        // sheet.
                        super.sendEvent(event)
                    }
                }
            }
            is VoucherSearchResultUiEvent.OnLoadMore -> {
                // Load-more only starts the next-page fetch and does not reach the base class.
                fetchNextData()
            }

            else -> {
                super.sendEvent(event)
            }
        }
    }
}
