/*
 * Holds the recent-search list for one search type and turns screen events into InitialUiState.
 * OnInit starts a fetch on the injected dispatcher when the type changes, and
 * RecentSearchCollector feeds each result back through sendEvent. OnClearAllRecentSearches is
 * caught in sendEvent, which clears the repository in the background and hides the dialog. The
 * view model's toString() keys the repository channel for both the fetch and the cleanup in
 * onCleared.
 */
package my.com.dorrevia.search.ui.initial

import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.search.SearchType
import my.com.dorrevia.search.common.mvi.SimpleMviViewModel
import my.com.dorrevia.search.data.recent.model.RecentSearchRequest
import my.com.dorrevia.search.data.recent.respository.IRecentSearchRepository

@HiltViewModel
class InitialViewModel @Inject constructor(
    val recentSearchRepository: IRecentSearchRepository,
    private val dispatchers: CoroutineDispatcher = Dispatchers.IO,
) : SimpleMviViewModel<InitialUiState, InitialUiEvent>(InitialUiState(emptyList())) {

    companion object {
        const val TAG = "InitialViewModel"
    }

    private var isInit = false
    /**
     * Last fetched search type; it stays null until the first OnInit, and clear-all does nothing
     * while it is null.
     */
    private var cacheSearchType: SearchType? = null

    init {
        isInit = true
    }

    private fun fetchRecentSearchData(searchType: SearchType) {

        LogUtils.d("$TAG fetchRecentSearchData: $searchType")

        viewModelScope.launch(dispatchers) {

            // The same toString() key is passed to clearDataChannel in onCleared, so the two must
            // match.
            recentSearchRepository.getRecentSearchOnceAdapter(this@InitialViewModel.toString(),
                RecentSearchRequest(searchType.sceneId)).collect(RecentSearchCollector(this@InitialViewModel))

        }

    }

    override fun onCleared() {
        super.onCleared()
        recentSearchRepository.clearDataChannel(toString())
    }

    override fun handleEvent(
        currentState: InitialUiState,
        event: InitialUiEvent,
    ) : InitialUiState {

        return when (event) {
            is InitialUiEvent.OnInit -> {
                LogUtils.d("$TAG OnInit: ${event.searchType}")
                // A repeated OnInit with the same type leaves the state unchanged and starts no
                // second fetch.
                if (event.searchType != cacheSearchType) {
                    cacheSearchType = event.searchType
                    fetchRecentSearchData(event.searchType)
                }
                currentState
            }
            is InitialUiEvent.OnRecentSearchListChanged -> {
                // A successful list also resets any earlier error flag.
                currentState.copy(
                    recentSearchList = event.recentSearchList,
                    showError = false
                )
            }
            is InitialUiEvent.OnRecentSearchListError -> {
                currentState.copy(
                    showError = true
                )
            }
            is InitialUiEvent.OnClearAllDialogChange -> {
                currentState.copy(
                    isShowClearAllDialog = event.isShow
                )
            }
            else -> {
                currentState
            }
        }
    }

    override fun sendEvent(event: InitialUiEvent) {
        when (event) {
            is InitialUiEvent.OnClearAllRecentSearches -> {
                viewModelScope.launch(dispatchers) {
                    cacheSearchType?.let {
                        recentSearchRepository.clearRecentSearch(RecentSearchRequest(it.sceneId))
                    }
                }
                // The dialog closes at once, without waiting for the clear coroutine to finish.
                sendEvent(InitialUiEvent.OnClearAllDialogChange(false))
            }
            else -> {
                // Every other event goes to the base class, including OnInit and the results sent
                // by the collector.
                super.sendEvent(event)
            }
        }

    }

}
