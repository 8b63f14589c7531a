/*
 * Turns keyword events into debounced suggestion lookups and folds the results into UI state.
 * handleEvent handles OnInit by trimming the keyword, skipping empty or unchanged ones, saving it
 * in cacheKeyword and starting loadSuggestedData. That coroutine waits the autocomplete interval,
 * queries the repository and posts a LoadSuggestedData event. handleEvent then copies that event's
 * data into the state. cacheKeyword and debounceJob are shared by both paths, and the keyword
 * itself becomes the single fallback item when no suggestions arrive.
 */
package my.com.dorrevia.search.ui.suggested

import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.search.SearchViewModel
import my.com.dorrevia.search.common.mvi.SimpleMviViewModel
import my.com.dorrevia.search.data.suggested.SuggestedSearchRepository
import my.com.dorrevia.search.data.suggested.SuggestedSearchRequest
import my.com.dorrevia.search.ui.suggested.component.SuggestedItemData

@HiltViewModel
class SuggestedViewModel @Inject constructor(
    val repository: SuggestedSearchRepository,
    private val dispatchers: CoroutineDispatcher = Dispatchers.IO
) : SimpleMviViewModel<SuggestedUiState, SuggestedUiEvent>(SuggestedUiState()) {

    /**
     * Last trimmed keyword that started a lookup; it blocks repeat lookups for the same text and
     * supplies the fallback item's content and highlight.
     */
    private var cacheKeyword: String? = null

    /**
     * Holds the one lookup that may still be pending; each new keyword replaces it.
     */
    private var debounceJob: Job? = null

    // Debounced lookup: any pending request is cancelled before a new one is scheduled
    private fun loadSuggestedData(keyword: String, sceneId: String) {
        debounceJob?.cancel()
        debounceJob = viewModelScope.launch(dispatchers) {
            try {
                delay(SearchViewModel.AUTO_COMPLETE_INTERVAL_TIME)
                if (!isActive) return@launch
                val request = SuggestedSearchRequest(keyword.trim(), sceneId)
                val result = repository.fetchSuggestedSearch(request)
                // Checked again after the network call so a result for a keyword that has since
                // been replaced is dropped instead of posted.
                if (!isActive) return@launch
                when (result) {
                    is CommonNetworkResultState.Failure -> {
                        LogUtils.d("SuggestedViewModel fetchSuggestedSearch failure")
                        // A failure posts the fallback only while no list has been loaded, so an
                        // earlier list stays on screen after a later failed request.
                        if (state.value.suggestedData.suggestedList == null) {
                            sendEvent(
                                SuggestedUiEvent.LoadSuggestedData(
                                    SuggestedData(
                                        true, listOf(
                                            SuggestedItemData(
                                                cacheKeyword ?: "", cacheKeyword ?: ""
                                            )
                                        )
                                    )
                                )
                            )
                        }
                    }

                    is CommonNetworkResultState.Success -> {
                        LogUtils.d("SuggestedViewModel fetchSuggestedSearch success: ${result.data}")
                        val suggested = result.data.suggested
                        val highlightSuggested = result.data.highlightSuggested
                        // A success with a null list is shown like an early failure: a single item
                        // built from cacheKeyword, with true as the first argument.
                        if (suggested == null) {
                            sendEvent(
                                SuggestedUiEvent.LoadSuggestedData(
                                    SuggestedData(
                                        true, listOf(
                                            SuggestedItemData(
                                                cacheKeyword ?: "", cacheKeyword ?: ""
                                            )
                                        )
                                    )
                                )
                            )
                        } else {
                            // Pairs items by index; with suggested ["app","apple"] and a one-entry
                            // highlight list, "apple" has no highlight and reuses its plain text.
                            val list = suggested.mapIndexed { i, s ->
                                SuggestedItemData(s, highlightSuggested?.getOrNull(i) ?: s)
                            }
                            sendEvent(
                                SuggestedUiEvent.LoadSuggestedData(
                                    SuggestedData(
                                        false, list
                                    )
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors are only logged; the state keeps its previous suggestions.
                LogUtils.e("SuggestedViewModel, fetchSuggestedSearch api error: ${e.message}")
            }
        }
    }

    override fun handleEvent(
        currentState: SuggestedUiState, event: SuggestedUiEvent
    ): SuggestedUiState {
        return when (event) {
            is SuggestedUiEvent.OnInit -> {
                // For example, "  shoe " becomes "shoe"; if cacheKeyword is already "shoe", no new
                // lookup starts.
                val keyword = event.keyword.trim()
                if (keyword.isEmpty()) return currentState
                if (cacheKeyword != keyword) {
                    cacheKeyword = keyword
                    loadSuggestedData(keyword, event.searchType.sceneId)
                }
                // OnInit never changes state itself; results arrive later through
                // LoadSuggestedData.
                currentState
            }

            is SuggestedUiEvent.LoadSuggestedData -> {
                // Replaces the whole suggestion data rather than merging it with the old list.
                currentState.copy(suggestedData = event.suggestedData)
            }
        }
    }

    companion object {
        const val TAG = "SuggestedViewModel"
    }
}
