/*
 * Drives the brand profile search results screen: events from the screen pass through sendEvent,
 * which either starts network work or forwards them so handleEvent can derive the next UI state. A
 * fresh search goes through loadData, which resets paging, raises a generation counter and runs
 * fetchShopResult. Load-more goes through fetchNextData, and both paths end in
 * handleBrandProfilesData, which appends the page and stores the next page flags and cursor. The
 * filter list lives in filterItemList and is replaced only through LoadFilterData, sent after
 * filters are fetched or after a search with new selections succeeds. The keyword, location and
 * timestamp from OnInit are cached so that a repeat init with the same values does nothing.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile

import androidx.lifecycle.viewModelScope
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
import my.com.dorrevia.near_me.ui.screen_search.SearchPageTracker
import my.com.dorrevia.near_me.ui.screen_search.SearchType
import my.com.dorrevia.near_me.ui.screen_search.data.dto.FilterItemInfo
import my.com.dorrevia.near_me.ui.screen_search.data.dto.PaginationData
import my.com.dorrevia.near_me.ui.screen_search.data.dto.RecentSearchType
import my.com.dorrevia.near_me.ui.screen_search.data.dto.SearchBrandProfilesRequest
import my.com.dorrevia.near_me.ui.screen_search.data.dto.SearchBrandProfilesResponse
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
 * ViewModel for the brand profile search results page.
 * - Sends getSearchFilters with "brand" to fetch the filter list
 * - Sends getSearchBrandProfiles request with gps + filters
 * - Keeps filter state in ViewModel for the filter sheet bottom popup
 */
@HiltViewModel
class BrandProfileSearchResultViewModel @Inject constructor(
    private val recentSearchRepository: RecentSearchRepository,
    private val dispatchers: CoroutineDispatcher = Dispatchers.IO
) : BaseSearchResultViewModel<
        BrandProfileSearchResultUiState,
        BrandProfileSearchResultUiEvent
        >(
    BrandProfileSearchResultUiState(
        isLoading = true,
        isShowFilter = false,
        showFilterList = mutableListOf(),
        filterChipList = mutableListOf(),
        brandProfilesList = mutableListOf()
    )
) {

    override val defaultSortOptionValue = "recommended"

    companion object {
        const val TAG = "BrandProfileSearchResultViewModel"
        const val PAGE_VIEW = "nearMeShopPage"
    }

    // Set only by OnInit and read by every request; an empty value is sent as it is, while a
    // non-empty one is sent after filterEmojiAndTrim.
    var cacheKeyword = ""

    // Compared in OnInit only; requests take their coordinates from locationInfoManager, so this
    // value just decides whether a load starts.
    var cacheLocationInfo: LocationInfo? = null

    // Part of the OnInit change check, so a new timestamp reruns the search even when keyword and
    // location are unchanged.
    private var cacheTimestamp: Long = 0

    // Field-injected, so it is set after construction; both fetch methods cast its state flow's
    // current value to LocationInfo to build the request coordinates.
    @Inject
    lateinit var locationInfoManager: LocationInfoManager

    // local filter items (includes user selections)
    var filterItemList: List<FilterItemInfo> = initFilterItems(
        FilterCacheManager.getCachedFilters(SearchType.BRAND_PROFILE)
    )

    // Holds the page flags and cursor sent with each request; loadData clears it so a new search
    // starts at the first page, and handleBrandProfilesData overwrites it after each page.
    val paginationData = PaginationData()

    // Raised by loadData and compared inside fetchShopResult's coroutine, which runs on the
    // injected dispatcher; @Volatile makes the increment visible to that thread so a superseded
    // search drops its response.
    @Volatile
    private var searchGeneration = 0

    // Fetches the "brand" filter definitions and stores them in FilterCacheManager, so later
    // OnInit calls start from them. It then sends LoadFilterData so handleEvent replaces
    // filterItemList and the chips. A failure is only logged, and the current filters stay as they
    // are.
    private fun fetchFilterList() {
        LogUtils.d("BrandProfileSearchResultViewModel fetchFilterList")
        val searchTask = NetworkTaskProxy.create(SearchTask::class.java)
        viewModelScope.launch(dispatchers) {
            try {
                val mItemList = searchTask.getSearchFilters(SearchFiltersRequest("brand")).toFilterItemInfoList()
                FilterCacheManager.cacheFilters(SearchType.BRAND_PROFILE, mItemList)
                sendEvent(BrandProfileSearchResultUiEvent.LoadFilterData(mItemList.toMutableList()))
            } catch (e: Exception) {
                LogUtils.e("BrandProfileSearchResultViewModel, fetchFilterList error: $e")
            }
        }
    }

    // Loads the next page for the current keyword and filterItemList, using the flags and cursor
    // saved with the previous page. Unlike fetchShopResult it has no empty-keyword shortcut and
    // writes no recent search, and its failures become a load-more pagination error rather than
    // going through handleGeneralError.
    private fun fetchNextData() {
        viewModelScope.launch(dispatchers) {
            val searchTask = NetworkTaskProxy.create(SearchTask::class.java)
            val locationInfo = locationInfoManager.currentLocationInfoStateFlow
                .value as LocationInfo
            val jsonObj = covertToFiltersObject(filterItemList)
            try {
                searchTask.getSearchBrandProfiles(
                        SearchBrandProfilesRequest(
                            coordinates = Coordinates(
                                latitude = locationInfo.latitude,
                                longitude = locationInfo.longitude
                            ),
                            pageFlags = paginationData.pageFlag,
                            filters = jsonObj.takeIf { !it.isEmpty() },
                            cursor = paginationData.cursorInfo,
                            keyword = cacheKeyword.filterEmojiAndTrim()
                        )
                ).let { result ->
                    try {
                        CommonNetworkResultState.Success(result)
                    } catch (e: Exception) {
                        CommonNetworkResultState.Failure(e)
                    }
                }
                    .run {
                        if (this is CommonNetworkResultState.Failure) {
                            // Both failure paths send only OnPaginationStateChange, so
                            // paginationState changes while the profiles already in state stay on
                            // screen.
                            PaginationState.OnLoadedError(
                                PaginationNetworkResultErrorState.Error(throwable, "", ""),
                                loadType = PagingLoadType.LOAD_MORE,
                                "load_more",
                                PaginationState.Idle
                            ).also {
                                sendEvent(BrandProfileSearchResultUiEvent.OnPaginationStateChange(it))
                            }
                        } else if (this is CommonNetworkResultState.Success) {
                            handleBrandProfilesData(this)
                        }
                    }
            } catch (e: Exception) {
                LogUtils.e("BrandProfileSearchResultViewModel, fetchNextData error: $e")
                PaginationState.OnLoadedError(
                    PaginationNetworkResultErrorState.Error(e, "", ""),
                    loadType = PagingLoadType.LOAD_MORE,
                    "load_more",
                    PaginationState.Idle
                ).also {
                    sendEvent(BrandProfileSearchResultUiEvent.OnPaginationStateChange(it))
                }
            }
        }
    }

    // Runs the first page of a search with the given selections, which may differ from
    // filterItemList until the search succeeds. The generation is read before launching, so a
    // loadData call made while this request is in flight causes its result to be dropped.
    private fun fetchShopResult(filterItemList: List<FilterItemInfo>) {
        val generation = searchGeneration
        viewModelScope.launch(dispatchers) {
            val searchTask = NetworkTaskProxy.create(SearchTask::class.java)
            val locationInfo = locationInfoManager.currentLocationInfoStateFlow
                .value as LocationInfo
            val jsonObj = covertToFiltersObject(filterItemList)
            try {
                var result: SearchBrandProfilesResponse
                // Three keyword cases. An empty keyword sends a keyword-free search; a keyword
                // that filterEmojiAndTrim reduces to empty gets an empty response without a
                // network call; any other keyword is sent in its filtered form.
                if (cacheKeyword.isEmpty()) {
                    searchTask.getSearchBrandProfiles(
                        SearchBrandProfilesRequest(
                            coordinates = Coordinates(
                                latitude = locationInfo.latitude,
                                longitude = locationInfo.longitude
                            ),
                            pageFlags = paginationData.pageFlag,
                            filters = jsonObj.takeIf { !it.isEmpty() },
                            cursor = paginationData.cursorInfo,
                            keyword = cacheKeyword
                        )
                    ).apply { result = this }
                } else if (cacheKeyword.filterEmojiAndTrim().isEmpty()) {
                    // Null page flags together with a non-empty keyword make
                    // handleBrandProfilesData mark this as the last page, so no load-more follows
                    // the empty result.
                    result = SearchBrandProfilesResponse(
                        emptyList(),
                        null,
                        null
                    )
                } else {
                    searchTask.getSearchBrandProfiles(
                        SearchBrandProfilesRequest(
                            coordinates = Coordinates(
                                latitude = locationInfo.latitude,
                                longitude = locationInfo.longitude
                            ),
                            pageFlags = paginationData.pageFlag,
                            filters = jsonObj.takeIf { !it.isEmpty() },
                            cursor = paginationData.cursorInfo,
                            keyword = cacheKeyword.filterEmojiAndTrim()
                        )
                    ).apply { result = this }
                }
                // A later loadData has raised the counter, so this response belongs to an older
                // search and must not be appended to the newer search's list.
                if (generation != searchGeneration) return@launch
                val state = try {
                    CommonNetworkResultState.Success(result)
                } catch (e: Exception) {
                    CommonNetworkResultState.Failure(e)
                }
                state
                    .run {
                        if (this is CommonNetworkResultState.Failure) {
                            viewModelScope.launch {
                                SearchPageTracker.onViewExpose(
                                    pageView = "brandprofileAPIfail",
                                    spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-BRANDPROFILEPAGE-APIFAIL",
                                )
                            }
                            // The retry lambda reruns the same selections; the rerun reads the
                            // generation afresh, so it counts as the current search.
                            handleGeneralError(this) {
                                fetchShopResult(filterItemList)
                            }
                        } else if (this is CommonNetworkResultState.Success) {
                            // Sending the selections back through LoadFilterData is what commits
                            // them to filterItemList, so a filter change sticks only once its
                            // search succeeds; an empty list sends nothing.
                            updateFilterList(filterItemList)
                            handleBrandProfilesData(result = this)
                            if (cacheKeyword.filterEmojiAndTrim().isNotEmpty()) {
                                // Only searches that reach here with a keyword that stays
                                // non-empty after filtering are saved as recent brand searches,
                                // and the filtered form is what gets stored.
                                recentSearchRepository.addRecentSearch(cacheKeyword.filterEmojiAndTrim(), RecentSearchType.BRAND)
                            }
                        }
                    }
            } catch (e: Exception) {
                // Request errors land here and get the same retry with the same selections.
                handleGeneralError(CommonNetworkResultState.Failure(e)) {
                    fetchShopResult(filterItemList)
                }
            }
        }
    }

    // Builds the shown list by appending this page's profiles to the list already in state, and a
    // null profile list adds nothing. Fresh searches clear that list first through OnInit or
    // OnLoading, so their first page is not added to the old results.
    private fun handleBrandProfilesData(result: CommonNetworkResultState.Success<SearchBrandProfilesResponse>) {
        val tempList = state.value.brandProfilesList + (result.data.brandProfiles ?: emptyList())

        val pageFlags = result.data.pageFlags
        // With no page flags the list is treated as not finished, so load-more stays enabled,
        // unless the keyword became empty after filtering. Otherwise it ends only when both the
        // promoted-brand and brand-voucher flags are the string "true".
        val isFinalPage = if (pageFlags == null) {
            // For example, an empty keyword gives false and load-more stays on, while the empty
            // response that fetchShopResult builds for a keyword filtered down to nothing gives
            // true.
            cacheKeyword.isNotEmpty() && cacheKeyword.filterEmojiAndTrim().isEmpty()
        } else {
            // For example, promoted "true" with voucher "false" keeps paging; a null flag also
            // counts as not final.
            pageFlags.isPromotedBrandFinalPage == "true"
                    &&
                    pageFlags.isBrandVoucherFinalPage == "true"
        }

        // The page flags and cursor are saved before the event is sent. The next fetchNextData
        // call then asks for the page after the one just appended.
        paginationData.pageFlag = result.data.pageFlags
        paginationData.cursorInfo = result.data.cursor

        // The same LOAD_MORE paging state is used for first and later pages, and the full appended
        // list goes both into the paging data and into brandProfilesList.
        sendEvent(
            BrandProfileSearchResultUiEvent.LoadRefreshBrandProfileData(
                paginationState = PaginationState.OnLoadedPaging(
                    loadType = PagingLoadType.LOAD_MORE,
                    isLastPage = isFinalPage,
                    pagingData = PagingData(
                        items = tempList
                    ),
                    actionTag = "load_more",
                    paginationState = PaginationState.Idle
                ),
                list = tempList.toMutableList()
            )
        )
    }

    // Starts a fresh search. Clearing pagination before fetchShopResult makes it request the first
    // page, and raising the generation makes any in-flight first-page request discard its result.
    // Filter definitions are fetched only when the given list is empty, alongside the search.
    private fun loadData(filterItemList: List<FilterItemInfo>) {
        paginationData.clear()
        searchGeneration++
        if (filterItemList.isEmpty()) {
            fetchFilterList()
        }
        fetchShopResult(filterItemList)
    }

    private fun updateFilterList(filterItemList: List<FilterItemInfo>) {
        // save filter item list to view model, for filter sheet bottom popup
        if (filterItemList.isNotEmpty()) {
            sendEvent(
                BrandProfileSearchResultUiEvent.LoadFilterData(
                    filterItemList.toMutableList()
                )
            )
        }
    }

    // Maps each event to the next UI state; OnInit is the only event here that starts network
    // work, and the others copy state or replace filterItemList.
    override fun handleEvent(
        currentState: BrandProfileSearchResultUiState,
        event: BrandProfileSearchResultUiEvent
    ): BrandProfileSearchResultUiState {
        return when (event) {
            is BrandProfileSearchResultUiEvent.OnInit -> {

                val keyword = event.keyword
                val locationInfo = event.locationInfo
                val timestamp = event.timestamp

                // Any change in keyword, location or timestamp counts as a new search. The cache
                // is updated even when location is null, so a repeat OnInit with the same null
                // location does nothing, while a later one that has a location loads.
                if (keyword != cacheKeyword || locationInfo != cacheLocationInfo || timestamp != cacheTimestamp) {
                    cacheKeyword = keyword
                    cacheLocationInfo = locationInfo
                    cacheTimestamp = timestamp
                    // Rebuilds the filter list from the cached definitions instead of keeping the
                    // current selections.
                    filterItemList = initFilterItems(
                        FilterCacheManager.getCachedFilters(SearchType.BRAND_PROFILE)
                    )
                    // results are only loaded once a location is known
                    if (locationInfo != null) {
                        loadData(filterItemList)
                    }
                    return currentState.copy(
                        isLoading = true,
                        filterChipList = convertToFilterChips(filterItemList).toMutableList(),
                        brandProfilesList = mutableListOf()
                    )
                }

                currentState
            }

            is BrandProfileSearchResultUiEvent.OnLoading -> {
                return currentState.copy(isLoading = true, brandProfilesList = mutableListOf())
            }

            is BrandProfileSearchResultUiEvent.LoadFilterData -> {
                // After init, this is the only place filterItemList is replaced, and the chips are
                // rebuilt from that same list.
                filterItemList = initFilterItems(event.filterItemList)
                return currentState.copy(
                    filterChipList = convertToFilterChips(filterItemList).toMutableList()
                )
            }

            BrandProfileSearchResultUiEvent.HideFilterSheet -> {
                currentState.copy(isShowFilter = false)
            }

            is BrandProfileSearchResultUiEvent.ShowFilterSheet -> {
                currentState.copy(
                    isShowFilter = true,
                    showFilterList = if (event.filterId == "All") {
                        filterItemList.toMutableList()
                    } else {
                        filterItemList.filter { it.filterId == event.filterId }.toMutableList()
                    },
                )
            }

            is BrandProfileSearchResultUiEvent.OnPaginationStateChange -> {
                currentState.copy(
                    paginationState = event.paginationState
                )
            }

            is BrandProfileSearchResultUiEvent.LoadRefreshBrandProfileData -> {
                // The event carries the full appended list, not just the new page, so replacing
                // brandProfilesList is right for first and later pages alike.
                currentState.copy(
                    isLoading = false,
                    paginationState = event.paginationState,
                    brandProfilesList = event.list
                )
            }

            else -> currentState
        }
    }

    // Handles events that start work before they reach the base class. OnFilterChange and
    // OnLoadMore are consumed here and never forwarded, and ShowFilterSheet is forwarded only when
    // it should open the sheet.
    override fun sendEvent(event: BrandProfileSearchResultUiEvent) {
        when (event) {
            is BrandProfileSearchResultUiEvent.OnFilterChange -> {
                super.sendEvent(BrandProfileSearchResultUiEvent.OnLoading)
                // Each entry from the event replaces the current entry with the same filterId, and
                // event ids not already in filterItemList are dropped. filterItemList itself
                // changes only once the search succeeds.
                val newList = filterItemList.map { originalFilter ->
                    event.filterItemList.find { it.filterId == originalFilter.filterId } ?: originalFilter
                }
                loadData(newList)
            }
            is BrandProfileSearchResultUiEvent.OnLoadMore -> {
                fetchNextData()
            }
            is BrandProfileSearchResultUiEvent.ShowFilterSheet -> {
                viewModelScope.launch {
                    SearchPageTracker.onFilterItemClick(
                        filterId = event.filterId,
                        clickName = "brandProfile",
                        spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-SHOPPAGE-FILTERSHOP",
                        pageView = PAGE_VIEW
                    )
                }
                when(event.filterId) {
                    "Reset" -> {
                        // Reset clears every option of every filter and reloads without opening
                        // the sheet.
                        super.sendEvent(BrandProfileSearchResultUiEvent.OnLoading)
                        val newList = filterItemList.map { filterItemInfo ->
                            filterItemInfo.copy(
                                options = filterItemInfo.options.map { option ->
                                    option.copy(isSelected = false)
                                })
                        }
                        loadData(initFilterItems(newList))
                    }
                    else -> {
                        val filterItems = filterItemList.filter {
                            it.filterId == event.filterId
                        }
                        // An id that matches exactly one filter with exactly one option acts as a
                        // toggle. For example, an unselected single option becomes selected and
                        // the search reloads without opening the sheet.
                        if (filterItems.size == 1 && filterItems[0].options.size == 1) {
                            super.sendEvent(BrandProfileSearchResultUiEvent.OnLoading)
                            val newList = filterItemList.map { filterItemInfo ->
                                if (filterItemInfo.filterId == filterItems[0].filterId) {
                                    filterItemInfo.copy(
                                        options =  filterItemInfo.options.map { option ->
                                            option.copy(
                                                isSelected = !option.isSelected
                                            )
                                        }
                                    )
                                } else {
                                    filterItemInfo
                                }
                            }
                            loadData(newList)
                        } else {
                            // Multi-option filters, and ids that match no filter or several
                            // filters, fall through to open the sheet.
                            super.sendEvent(event)
                        }
                    }
                }
            }
            else -> super.sendEvent(event)
        }
    }
}
