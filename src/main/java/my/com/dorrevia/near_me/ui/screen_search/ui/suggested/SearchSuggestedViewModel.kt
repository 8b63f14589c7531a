/*
 * Fetches autocomplete suggestions for a search keyword and keeps them in screen state. An OnInit
 * event stores the search type, keyword and location in cache fields, and when any of them changed
 * and a location is present, loadData starts a coroutine on the injected dispatcher that calls
 * SearchTask. The result is posted back as a LoadData event, which handleEvent copies into the
 * dictionary state. Only the newest request can deliver a result, because each new call cancels
 * the previous job.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.suggested

import android.content.Context
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.mvi.SimpleMviViewModel
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.utils.filterEmojiAndTrim
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.ui.screen_search.SearchType
import my.com.dorrevia.near_me.ui.screen_search.data.dto.SearchAutoCompleteRequest
import my.com.dorrevia.near_me.ui.screen_search.data.dto.SearchAutoCompleteResponse
import my.com.dorrevia.near_me.ui.screen_search.data.source.remote.SearchTask

@HiltViewModel
class SearchSuggestedViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dispatchers: CoroutineDispatcher = Dispatchers.IO,
) : SimpleMviViewModel<SearchSuggestedUiState, SearchSuggestedUiEvent>(
    initialState = SearchSuggestedUiState(dictionary = null),
) {

    /**
     * These caches start at the values the first OnInit is compared against, so an OnInit of
     * BRAND_PROFILE, "" and null changes nothing.
     */
    var cacheLocationInfo: LocationInfo? = null
    var loadDataJob: Job? = null
    var cacheSearchType: SearchType = SearchType.BRAND_PROFILE
    var cacheKeyword: String = ""

    private fun loadData() {
        val task = NetworkTaskProxy.create(SearchTask::class.java)

        // Cancelling the old job means a slower, older keyword cannot overwrite the results for a
        // newer one.
        loadDataJob?.cancel()
        loadDataJob = viewModelScope.launch(dispatchers) {
            try {
                // A keyword that is empty after removing emoji and trimming skips the network call
                // and uses a default response instead.
                val result = if (cacheKeyword.filterEmojiAndTrim().isEmpty()) {
                    SearchAutoCompleteResponse()
                } else {
                    task.fetchSearchAutoComplete(
                        SearchAutoCompleteRequest(
                            cacheKeyword.filterEmojiAndTrim(),
                            "brand"
                        )
                    )
                }

                val state = try {
                    CommonNetworkResultState.Success(result)
                } catch (e: Exception) {
                    CommonNetworkResultState.Failure(e)
                }
                // If this job was cancelled while the request ran, its now stale result is
                // dropped.
                if (!isActive) return@launch

                when (state) {
                    is CommonNetworkResultState.Success -> {
                        // A null dictionary in the response becomes an empty list, so the state is
                        // only null before the first load.
                        sendEvent(SearchSuggestedUiEvent.LoadData(state.data.dictionary ?: listOf()))
                    }
                    is CommonNetworkResultState.Failure -> {
                        LogUtils.e("SearchInitViewModel, fetchSearchAutoComplete api error: ${state.throwable.message}")
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("SearchInitViewModel, fetchSearchAutoComplete api error: ${e.message}")
                if (!isActive) return@launch
                // Sends an empty list after an exception so the screen clears its suggestions,
                // unless the job was cancelled.
                sendEvent(SearchSuggestedUiEvent.LoadData(listOf()))
            }
        }
    }

    override fun handleEvent(
        currentState: SearchSuggestedUiState,
        event: SearchSuggestedUiEvent
    ): SearchSuggestedUiState {
        return when (event) {
            is SearchSuggestedUiEvent.OnInit -> {
                // A repeated OnInit with the same three values does nothing, so it never triggers
                // a second request.
                if (event.searchType != cacheSearchType
                    || event.keyword != cacheKeyword
                    || cacheLocationInfo != event.locationInfo
                ) {
                    cacheSearchType = event.searchType
                    cacheKeyword = event.keyword
                    cacheLocationInfo = event.locationInfo

                    // The caches are updated even without a location, so sending the same event
                    // again later will still not load.
                    if (event.locationInfo != null) {
                        loadData()
                    }
                }
                // The state is left unchanged here; the suggestions arrive later through LoadData.
                currentState
            }
            is SearchSuggestedUiEvent.LoadData -> {
                currentState.copy(
                    dictionary = event.dictionary
                )
            }
        }
    }

}
