/*
 * Turns search UI events into new SearchUiState values through the handleEvent reducer that
 * MviViewModel drives, starting from a default SearchUiState. Page changes are kept in state,
 * while navigation goes out as SearchOneTimeEvent.OnNavigate from coroutines launched in
 * viewModelScope on the given dispatcher. OnSearch feeds two OnSearchBarEnableChange events back
 * through this same reducer: one disables the bar at once, and the other enables it again 500 ms
 * later. While the bar is disabled, typing is dropped.
 */
package my.com.dorrevia.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.search.common.config.UniversalSearchConfig
import my.com.dorrevia.search.common.mvi.MviViewModel

class SearchViewModel(val dispatcher: CoroutineDispatcher = Dispatchers.Default) : MviViewModel<SearchUiState, SearchUiEvent, SearchOneTimeEvent>(SearchUiState(), dispatcher) {
    var isFirstInit = true

    override fun handleEvent(
      currentState: SearchUiState,
      event: SearchUiEvent
    ):SearchUiState {
        return when (event) {
            is SearchUiEvent.OnSearchPageStatusChange -> {
                val status = event.status
                val inputText = event.inputText
                val isFocus = event.isFocus
                currentState.copy(
                    searchPageStatus = status,
                    inputText = inputText,
                    isFocus = isFocus ?: currentState.isFocus
                )
            }

            is SearchUiEvent.OnInputTextChange -> {
                // This checks state.value, not currentState, so text typed while the bar is
                // disabled leaves the state as it was.
                if (!state.value.isSearchBarEnable) return currentState
                val inputText = event.inputText
                // Whitespace such as "  " trims to empty and gives INIT, while "abc" gives
                // SUGGESTED.
                val newStatus = if (inputText.trim().isEmpty()) SearchPageStatus.INIT
                else SearchPageStatus.SUGGESTED
                LogUtils.d("$TAG OnInputTextChange newStatus: $newStatus")

                // The navigation is launched as a coroutine so the reducer can return the new text
                // without waiting on the event.
                viewModelScope.launch(dispatcher) {
                    sendOneTimeEvent(SearchOneTimeEvent.OnNavigate(newStatus, inputText))
                }

                currentState.copy(
                    inputText = inputText
                )
            }

            is SearchUiEvent.OnSearch -> {
                // Briefly disable the search bar to avoid repeated submissions
                sendEvent(SearchUiEvent.OnSearchBarEnableChange(false))
                viewModelScope.launch(dispatcher) {
                  delay(500)
                  sendEvent(SearchUiEvent.OnSearchBarEnableChange(true))
                }
                // An explicit keyword wins over the typed text. A blank key sends no navigation,
                // but the bar is still disabled for a moment.
                val key = event.keyword ?: currentState.inputText
                if (key.trim().isNotEmpty()) {

                    viewModelScope.launch(dispatcher) {
                        sendOneTimeEvent(SearchOneTimeEvent.OnNavigate(SearchPageStatus.RESULT, key))
                    }
                }
                // The state is returned unchanged here, because the enable flag changes only when
                // the two sent events are handled.
                currentState
            }

            is SearchUiEvent.OnViewAllClick -> {
                currentState.copy(
                    searchPageStatus = SearchPageStatus.VIEW_ALL

                )

            }

            is SearchUiEvent.OnSearchBarEnableChange -> {
                currentState.copy(
                    isSearchBarEnable = event.isEnable

                )

            }

            SearchUiEvent.OnClearFocus -> {
              currentState.copy(
                isFocus = false
              )
            }
        }
    }

    companion object {
        /**
         * These are read once, when the companion is first initialised, so later config changes do
         * not reach them.
         */
        val AUTO_COMPLETE_INTERVAL_TIME = UniversalSearchConfig.getInputDebounce()
        val MAX_INPUT_LENGTH = UniversalSearchConfig.getInputLength()
        const val TAG = "SearchViewModel"
    }
}
