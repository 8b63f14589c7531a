/*
 * Turns search screen events into new state, starting at INIT with empty text; handleEvent derives
 * each new state from the previous one.
 */
package my.com.dorrevia.near_me.ui.screen_search

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import my.com.dorrevia.common.mvi.SimpleMviViewModel

@HiltViewModel
class SearchViewModel @Inject constructor(

) : SimpleMviViewModel<SearchUiState, SearchUiEvent>(
    initialState = SearchUiState(
        searchPageStatus = SearchPageStatus.INIT
    )
) {
    /**
     * The when is exhaustive over the sealed events, so a new event subclass needs a branch here;
     * OnSearch("cafe") sets RESULT and overwrites the typed text with "cafe".
     */
    override fun handleEvent(
        currentState: SearchUiState,
        event: SearchUiEvent
    ): SearchUiState = when (event) {
        is SearchUiEvent.OnInputTextChange -> {

            // Status follows the text: "" goes back to INIT, and any other text, even " ", gives
            // SUGGESTED.
            currentState.copy(
                inputText = event.inputText,
                searchPageStatus = if (event.inputText.isEmpty())
                    SearchPageStatus.INIT
                else
                    SearchPageStatus.SUGGESTED
            )

        }

        is SearchUiEvent.OnSearch -> {
            // Without an explicit keyword, search for the text currently typed
            currentState.copy(
                searchPageStatus = SearchPageStatus.RESULT,
                inputText = event.keyword ?: currentState.inputText
            )
        }
    }
}
