/*
 * Runs the location search screen as a reducer-driven state machine: UI events go through
 * sendEvent into a ReducerFlow, whose reducer returns the next LocationSearchState and starts
 * coroutines for debounced searches, meta data and the device location. Typed input passes through
 * UpdateSearchInput, then PerformSearch (debounced), then performSearchRequest, which sends
 * OnSearchRequestStart, calls the data source and reports back with UpdateSearchResults. The
 * searchJob and searchRequest fields hold the pending debounce and the in-flight request, and each
 * is cancelled before its replacement starts. Item clicks leave the view model only through the
 * callback set by setOneTimeEventSender.
 */
package my.com.dorrevia.near_me.ui.search_location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.model.getStatusCode
import my.com.dorrevia.common.mvi.IReducerFlow
import my.com.dorrevia.common.mvi.ReducerFlow
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.initialization.data.repository.LocationInfoManager
import my.com.dorrevia.near_me.ui.search_location.data.ILocationSearchDataSource
import my.com.dorrevia.near_me.ui.search_location.data.LocationSearchResultDTO
import javax.inject.Inject

/**
 * The injected dispatcher, IO by default, is used both by the reducer flow and by the search and
 * meta data coroutines.
 */
@HiltViewModel
internal class LocationSearchViewModel @Inject constructor(
    private val locationSearchDataSource: ILocationSearchDataSource,
    val locationInfoManager: LocationInfoManager,
    private val dispatchers: CoroutineDispatcher = Dispatchers.IO,

    ) : ViewModel() {
    // current search request job, cancelled before a new one starts
    var searchRequest: Job? = null

    /**
     * Stays null until setOneTimeEventSender is called, and while it is null, item clicks are
     * dropped without notice.
     */
    private var externalSendOneTimeEvent: ((LocationSearchOneTimeEvent) -> Unit)? = null

    // Configuration
    private val DEBOUNCE_TIME = 500L

    /**
     * Holds the screen's text strings, created once per view model.
     */
    val i18n: ILocationSearchI18n = LocationSearchI18n()

    /**
     * The reducer reads searchJob and calls methods declared further down, which works because it
     * only runs when events arrive, after construction has finished.
     */
    private val screenState: IReducerFlow<LocationSearchState, LocationSearchUiEvent, LocationSearchOneTimeEvent> =
        ReducerFlow(
            LocationSearchState(),
            { state: LocationSearchState, event: LocationSearchUiEvent ->
            return@ReducerFlow when (event) {
                is LocationSearchUiEvent.OnSearchRequestStart ->{
                    // Sets SEARCHING, which UpdateSearchResults later checks before it accepts any
                    // results.
                    state.copy(
                        queryStr = event.queryStr,
                        searchState = SearchState.SEARCHING
                    ).apply {
                        LogUtils.d("LocationSearch,onEvent,${event::class.java.name},query String: ${event.queryStr}")
                    }
                }

                is LocationSearchUiEvent.UpdateSearchInput -> {
                    // For non-empty input the state stays the same and PerformSearch is sent after
                    // 10 ms, so the debounce happens there instead of inside this reducer call.
                    if (event.input.isNotEmpty()) {
                        viewModelScope.launch {
                            delay(10L)
                            LogUtils.d("LocationSearch,onEvent,${event::class.java.name},send perform search event")
                            sendEvent(
                                LocationSearchUiEvent.PerformSearch(
                                    event.input
                                )
                            )
                        }
                        state
                    } else {
                        // Clearing the text cancels any pending debounce, so a search that is
                        // queued but has not started never reaches the network.
                        searchJob?.cancel()
                        sendEvent(LocationSearchUiEvent.OnTextClear)
                        state
                    }
                }

                is LocationSearchUiEvent.PerformSearch -> {
                    // Cancel previous search job
                    searchJob?.cancel()

                    // Example: "ca" followed by "caf" 300 ms later cancels the "ca" job during its
                    // 500 ms wait, so only "caf" is searched, about 510 ms after the last
                    // keystroke.
                    LogUtils.d("LocationSearch,onEvent,${event::class.java.name},launch task,search:${event.input}")

                    // Create new search job with delay
                    searchJob = viewModelScope.launch(dispatchers) {
                        delay(DEBOUNCE_TIME)

                        // After the debounce, the request starts only if this job was not
                        // cancelled by newer input or by clearing the text.
                        if (isActive) {
                            LogUtils.d("LocationSearch,onEvent,${event::class.java.name},performSearch,search:${event.input}")
                            performSearchRequest(event.input)
                        }
                    }
                    state
                }

                is LocationSearchUiEvent.OnTextClear ->
                    state.copy(
                        queryStr = "",
                        searchState = SearchState.INITIAL
                    ).apply {
                        // Returning to INITIAL also causes any late UpdateSearchResults to be
                        // ignored, because they require SEARCHING.
                        LogUtils.d("LocationSearch,onEvent,${event::class.java.name}")
                    }

                is LocationSearchUiEvent.RequestMetaData -> {
                    // Request initial meta data
                    requestInitialMetaData()
                    state
                }

                is LocationSearchUiEvent.UpdateSearchResults -> {
                    // Results that arrive when the state is not SEARCHING, for example after the
                    // text was cleared, are discarded and the state is left as it is.
                    if (state.searchState == SearchState.SEARCHING) {
                        val searchResults = event.searchResults
                        // The outcome is chosen as follows: success with items gives RESULTS,
                        // success with none gives EMPTY, and failure gives ERROR. Each empty or
                        // error page is reported to the tracker when it is chosen.
                        val searchState = if (event.success) {
                            if (searchResults.isNotEmpty()) {
                                SearchState.RESULTS
                            } else {
                                LocationSearchTracker.onUnFindPageExposure()
                                SearchState.EMPTY
                            }
                        } else {
                            LocationSearchTracker.onErrorPageExposure()
                            SearchState.ERROR
                        }

                        LogUtils.d("LocationSearch,onEvent,${event::class.java.name},update search result:${searchState.name}")
                        state.copy(
                            searchState = searchState,
                            searchResults = searchResults,
                        )
                    } else {
                        state
                    }
                }

                is LocationSearchUiEvent.OnLocationItemClick -> {
                    // Send event to caller via callback
                    externalSendOneTimeEvent?.invoke(
                        LocationSearchOneTimeEvent.SelectLocation(
                            event.location,
                            event.itemType
                        )
                    )
                    // Selection is handled by the caller, so the screen state stays unchanged.
                    state // No state change needed
                }

                is LocationSearchUiEvent.UpdateLocationEvent -> {
                    state.copy(
                        currentSelectLocation = event.location
                    )
                }

                is LocationSearchUiEvent.UpdateRealLocationEvent -> {
                    state.copy(
                        currentRealLocation = event.location
                    )
                }


                is LocationSearchUiEvent.PageOnInitialized -> {
                    // Fetching the device location is asynchronous, and the state updates later
                    // through UpdateRealLocationEvent.
                    translateLocation()
                    state
                }

                is LocationSearchUiEvent.UpdateMetaData -> {
                    // Replaces both the recent and the trending lists together, using data from
                    // requestInitialMetaData.
                    state.copy(
                        recentSearches = event.recentList,
                        hotLocations = event.trendList
                    )
                }


            }
            },
            dispatcher = dispatchers,
        )

    /**
     * Exposes the same reducer flow instance to the UI.
     */
    val state = screenState

    /**
     * The pending debounce job, replaced on every PerformSearch.
     */
    private var searchJob: Job? = null

    /**
     * Reads the latest location snapshot at call time, so the search uses whatever location is
     * current when the request starts.
     */
    private suspend fun performRealSearch(query: String): CommonNetworkResultState<LocationSearchResultDTO> {
        val locationInfo = locationInfoManager.currentLocationInfoStateFlow.value

        return locationSearchDataSource.searchLocations(query, locationInfo)
    }

    // Perform search request with state machine updates
    private fun performSearchRequest(query: String) {
        // Cancels the previous request first, so only the newest query can publish results.
        searchRequest?.cancel()
        // An empty query returns here, after the old request has already been cancelled.
        if (query.isEmpty()) return

        searchRequest = viewModelScope.launch(dispatchers) {
            LogUtils.d("LocationSearch, perform api request for $query, request:${this.hashCode()}")
            screenState.sendEvent(LocationSearchUiEvent.OnSearchRequestStart(query))

            val searchResults =
                performRealSearch(query)
            // Drops the result of a request that was cancelled while it waited on the data source.
            if(!isActive){
                LogUtils.d("LocationSearch, not active,request:${this.hashCode()}")
                return@launch
            }

            when (searchResults) {
                is CommonNetworkResultState.Success -> {
                    val locations = searchResults.data.locations
                    screenState.sendSuspendEvent(
                        LocationSearchUiEvent.UpdateSearchResults(
                            success = true,
                            searchResults = locations
                        )
                    )
                }

                is CommonNetworkResultState.Failure -> {
                    //频繁操作
                    if ("USER_RATE_LIMIT_EXCEEDED" != searchResults.throwable.getStatusCode()) {
                        // A failure with status code USER_RATE_LIMIT_EXCEEDED sends nothing, so
                        // the state stays SEARCHING with the previous results until another event
                        // changes it.
                        screenState.sendSuspendEvent(
                            LocationSearchUiEvent.UpdateSearchResults(
                                success = false,
                                searchResults = emptyList()
                            )
                        )
                    }
                }
            }
        }
    }

    // Request initial meta data
    private fun requestInitialMetaData() {
        // Meta data failures are ignored, so the recent and trending lists keep their earlier
        // values.
        viewModelScope.launch(dispatchers) {
            val locationInfo = locationInfoManager.currentLocationInfoStateFlow.value
            when (val result =
                locationSearchDataSource.getMetaData(locationInfo = locationInfo)) {
                is CommonNetworkResultState.Success -> {
                    val location = result.data
                    sendEvent(
                        LocationSearchUiEvent.UpdateMetaData(
                            recentList = location.recentList,
                            trendList = location.trendList
                        )
                    )
                }

                is CommonNetworkResultState.Failure -> {
                }
            }
        }
    }

    /**
     * Only LocationSearchUiEvent instances reach the reducer, and every other UiEvent is ignored.
     */
    fun sendEvent(event: UiEvent) {
        when (event) {
            is LocationSearchUiEvent -> screenState.sendEvent(event)
            else -> {}
        }
    }


    // Set callback for one-time events (MUST be called by UI before events are sent)
    fun setOneTimeEventSender(sender: (LocationSearchOneTimeEvent) -> Unit) {
        // Replaces any earlier callback, so only the most recently set sender receives
        // SelectLocation events.
        externalSendOneTimeEvent = sender
    }

    fun translateLocation() {
        // Runs on the default dispatcher of viewModelScope instead of the injected one.
        viewModelScope.launch {
            kotlin.run {
                val locationDetail = locationInfoManager.getCurrentLocationInfo()
                // A null placeId becomes an empty string, while the other fields are copied
                // unchanged.
                val location = Location(
                    placeId = locationDetail.placeId ?: "",
                    locationDetailName = locationDetail.locationDetailName,
                    formattedAddress = locationDetail.formattedAddress,
                    countryName = locationDetail.countryName,
                    countryCode = locationDetail.countryCode,
                    latitude = locationDetail.latitude,
                    longitude = locationDetail.longitude,
                )
                sendEvent(
                    LocationSearchUiEvent.UpdateRealLocationEvent(
                        location
                    )
                )

            }

        }
    }

}
