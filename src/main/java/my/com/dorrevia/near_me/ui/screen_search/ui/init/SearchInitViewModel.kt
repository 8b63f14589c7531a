/*
 * Drives the initial search screen. An OnInit event either reloads the stored recent searches,
 * when the location and search type are unchanged, or clears the lists and starts two network
 * jobs. The metadata job fetches recent and popular searches, saves the recent list per type and
 * posts LoadMetaData; if it fails, the screen falls back to the stored list. The voucher job posts
 * LoadVoucherList. Each posted event is folded into SearchInitUiState by handleEvent, and
 * cacheLocationInfo and cacheSearchType are shared between handleEvent and the jobs.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.init

import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONArray
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.mvi.SimpleMviViewModel
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.initialization.data.repository.LocationInfoManager
import my.com.dorrevia.near_me.data.dto.Coordinates
import my.com.dorrevia.near_me.data.dto.SearchVoucherListRequest
import my.com.dorrevia.near_me.data.source.remote.NearMeSharedTask
import my.com.dorrevia.near_me.ui.screen_search.SearchType
import my.com.dorrevia.near_me.ui.screen_search.data.dto.RecentSearchType
import my.com.dorrevia.near_me.ui.screen_search.data.dto.SearchMetadataRequest
import my.com.dorrevia.near_me.ui.screen_search.data.repository.RecentSearchRepository
import my.com.dorrevia.near_me.ui.screen_search.data.source.remote.SearchTask

/**
 * The starting state has the flag false and every list empty, and both network jobs run on the
 * given dispatcher, which defaults to IO.
 */
@HiltViewModel
class SearchInitViewModel @Inject constructor(
    private val recentSearchRepository: RecentSearchRepository,
    private val dispatchers: CoroutineDispatcher = Dispatchers.IO,
) : SimpleMviViewModel<SearchInitUiState, SearchInitUiEvent>(
    initialState = SearchInitUiState(false, emptyList(), emptyList(), emptyList())
) {
    /**
     * Field-injected, so it must be set before an OnInit with a non-null location reaches
     * loadMetadata or loadVoucherList.
     */
    @Inject
    lateinit var locationInfoManager: LocationInfoManager

    /**
     * Together with cacheSearchType this is the key OnInit compares against, so a first OnInit
     * with a null location and BRAND_PROFILE matches the starting values and takes the reuse
     * branch.
     */
    var cacheLocationInfo: LocationInfo? = null
    var cacheSearchType: SearchType = SearchType.BRAND_PROFILE

    /**
     * Each job is cancelled before it is relaunched, and the isActive checks then stop a
     * superseded request from posting its results.
     */
    private var metadataJob: Job? = null
    private var voucherJob: Job? = null

    private fun loadMetadata() {
        val client = NetworkTaskProxy.create(SearchTask::class.java)
        metadataJob?.cancel()
        metadataJob = viewModelScope.launch(dispatchers) {
            // Read once, so the request type and the repository key stay the same even if a later
            // OnInit changes cacheSearchType mid-call.
            val searchType = cacheSearchType
            // Coordinates come from the manager's current state flow value, not from the
            // locationInfo carried by the event.
            val currentLocation = locationInfoManager.currentLocationInfoStateFlow.value
            try {
                // BRAND_PROFILE is sent as "BRAND" and any other search type as "VOUCHER".
                val request = SearchMetadataRequest(
                    coordinates = Coordinates(
                        latitude = currentLocation.latitude,
                        longitude = currentLocation.longitude
                    ),
                    type = if (searchType == SearchType.BRAND_PROFILE) "BRAND" else "VOUCHER"
                )
                val response = client.getSearchMetadata(request)
                // Only the wrapping in Success is inside this try, so an exception thrown by
                // getSearchMetadata itself reaches the outer catch instead.
                val resultState = try {
                    CommonNetworkResultState.Success(response)
                } catch (e: Exception) {
                    CommonNetworkResultState.Failure(e)
                }
                when (resultState) {
                    is CommonNetworkResultState.Failure -> {
                        LogUtils.e("$TAG, getSearchMetadata api error: ${resultState.throwable.message}")
                        showRecentSearchCache()
                    }
                    is CommonNetworkResultState.Success -> {
                        // A null list becomes empty and is still saved, replacing whatever was
                        // stored for that type.
                        val recentSearchList = resultState.data.recentSearchList ?: emptyList()
                        recentSearchRepository.saveRecentSearchListByType(
                            recentSearchList,
                            if (searchType == SearchType.BRAND_PROFILE) RecentSearchType.BRAND else RecentSearchType.VOUCHER
                        )
                        if (isActive) sendEvent(
                            SearchInitUiEvent.LoadMetaData(
                                recentSearchList,
                                resultState.data.popularSearchList ?: emptyList(),
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("$TAG, getSearchMetadata api error: ${e.message}")
                // The fallback shows the stored recent searches with an empty popular list.
                if (isActive) showRecentSearchCache()
            }
        }
    }

    private fun loadVoucherList() {
        voucherJob?.cancel()
        voucherJob = viewModelScope.launch(dispatchers) {
            try {
                val client = NetworkTaskProxy.create(NearMeSharedTask::class.java)
                val currentLocation = locationInfoManager.currentLocationInfoStateFlow.value
                val response = client.getSearchVoucherList(
                    SearchVoucherListRequest(
                        "",
                        Coordinates(
                            currentLocation.latitude,
                            currentLocation.longitude
                        ),
                        null,
                        "",
                        JSONArray()
                    )
                )
                val resultState = try {
                    CommonNetworkResultState.Success(response)
                } catch (e: Exception) {
                    CommonNetworkResultState.Failure(e)
                }
                // A failure leaves the voucher list empty, as OnInit has already cleared it.
                when (resultState) {
                    is CommonNetworkResultState.Failure -> Unit
                    is CommonNetworkResultState.Success -> {
                        val voucherList = resultState.data.vouchers ?: emptyList()
                        if (isActive) sendEvent(SearchInitUiEvent.LoadVoucherList(voucherList))
                    }
                }
            } catch (exception: Exception) {
                // Errors are only logged here, and there is no cached fallback for vouchers.
                LogUtils.e("$TAG, getSearchVoucherList api error: ${exception.message}")
            }
        }
    }

    private fun showRecentSearchCache() {
        // Blocks the calling thread until the repository flow emits its first value.
        val recentSearchCache = runBlocking {
            recentSearchRepository.getRecentSearchListByType(
                if (cacheSearchType == SearchType.BRAND_PROFILE) RecentSearchType.BRAND else RecentSearchType.VOUCHER
            ).first()
        }
        sendEvent(SearchInitUiEvent.LoadMetaData(recentSearchCache, emptyList()))
    }

    override fun handleEvent(
        currentState: SearchInitUiState,
        event: SearchInitUiEvent
    ): SearchInitUiState {
        return when (event) {
            is SearchInitUiEvent.OnInit -> {
                // Same location and search type as before: reuse the stored recent searches
                if (event.locationInfo == cacheLocationInfo && event.searchType == cacheSearchType) {
                    // Blocks the thread calling handleEvent until the stored list arrives, and
                    // leaves the popular and voucher lists as they are in the current state.
                    val recentSearchCache = runBlocking {
                        recentSearchRepository.getRecentSearchListByType(
                            if (cacheSearchType == SearchType.BRAND_PROFILE) RecentSearchType.BRAND else RecentSearchType.VOUCHER
                        ).first()
                    }
                    currentState.copy(
                        recentSearchList = recentSearchCache
                    )
                } else {
                    cacheSearchType = event.searchType
                    cacheLocationInfo = event.locationInfo
                    // With a null location the caches are still updated and the lists cleared, but
                    // nothing is requested, so the lists stay empty until another OnInit.
                    if (event.locationInfo != null) {
                        loadMetadata()
                        loadVoucherList()
                    }
                    currentState.copy(
                        false,
                        recentSearchList = emptyList(),
                        popularSearchList = emptyList(),
                        voucherInfoList = emptyList()
                    )
                }
            }
            is SearchInitUiEvent.LoadMetaData -> currentState.copy(
                false,
                recentSearchList = event.recentSearchList,
                popularSearchList = event.popularSearchList,
            )
            is SearchInitUiEvent.LoadVoucherList -> currentState.copy(voucherInfoList = event.voucherInfoList)
            is SearchInitUiEvent.OnRecentSearchListChanged -> {
                // Replaces only the recent list and keeps the popular and voucher lists.
                currentState.copy(recentSearchList = event.recentSearchList)
            }
        }
    }

    companion object {
        /**
         * Used as the prefix of every log message from the two jobs.
         */
        const val TAG = "SearchInitViewModel"
    }
}
