/*
 * Renders suggestions for a keyword and search type by observing the view model's state and
 * sending it an init event on entry.
 */
package my.com.dorrevia.search.ui.suggested

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import my.com.dorrevia.search.SearchType
import my.com.dorrevia.search.ui.suggested.component.SuggestedListLayout

@Composable
internal fun ScreenSuggested(
    keyword: String,
    searchType: SearchType,
    onSearch: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SuggestedViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()

    // Keyed on both inputs, so changing either one restarts the effect and sends a fresh OnInit.
    LaunchedEffect(keyword, searchType) {
        viewModel.sendEvent(SuggestedUiEvent.OnInit(keyword, searchType))
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        // With a null list nothing is drawn, so the empty-result flag only matters once a list
        // exists.
        state.suggestedData.suggestedList?.let {
            SuggestedListLayout(state.suggestedData.isEmptyResult, it, onSearch)
        }
    }
}
