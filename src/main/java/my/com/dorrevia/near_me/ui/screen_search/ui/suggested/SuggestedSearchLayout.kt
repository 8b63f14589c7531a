/*
 * Shows autocomplete suggestions for a search keyword, driven by the suggestion view model's
 * state. Whenever the search type, keyword or location changes, it sends an init event to the view
 * model. Nothing is drawn until the state's dictionary is non-null. An empty dictionary shows a
 * "no result" message with the trimmed keyword and reports one exposure event. Otherwise it shows
 * a title over a lazy list of terms, and clicking a term passes it to the caller. Tapping the
 * layout or starting a scroll clears focus.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.suggested

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.ui.screen_search.ScreenSearchI18n
import my.com.dorrevia.near_me.ui.screen_search.SearchPageTracker
import my.com.dorrevia.near_me.ui.screen_search.SearchType
import my.com.dorrevia.near_me.ui.screen_search.ui.suggested.component.SearchTextItem
import my.com.dorrevia.near_me.ui.widge.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Composable
fun SuggestedSearchLayout(
    searchType: SearchType,
    keyword: String,
    locationInfo: LocationInfo?,
    modifier: Modifier = Modifier,
    viewModel: SearchSuggestedViewModel = hiltViewModel(),
    onSearchWithKeyword: (String) -> Unit,
    i18n: ScreenSearchI18n = ScreenSearchI18n(),
) {

    // Collection runs only while the lifecycle is at least STARTED, so state changes made while
    // the screen is in the background are picked up on return.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current

    // Created outside the dictionary branch so the scroll-watching effect below always observes
    // the same state object, even before the list exists.
    val listState = rememberLazyListState()
    // Keyed on all three inputs: a change to any of them cancels and relaunches the effect, which
    // sends OnInit again. Recompositions with unchanged inputs send nothing.
    LaunchedEffect(searchType, keyword, locationInfo) {
        viewModel.sendEvent(SearchSuggestedUiEvent.OnInit(searchType, keyword, locationInfo))
    }

    // Clear focus (hiding the keyboard) whenever the list starts scrolling.
    LaunchedEffect(listState) {
        // The filter keeps only transitions to true, so focus is cleared when a scroll begins, not
        // when it ends.
        snapshotFlow { listState.isScrollInProgress }
            .distinctUntilChanged()
            .filter { it }
            .collect {
                focusManager.clearFocus()
            }
    }

    // A null dictionary draws nothing at all, not even the top spacer. This is a different state
    // from an empty dictionary, which shows the no-result message.
    uiState.dictionary?.let { dictionary ->
        val autoCompleteTermItems = dictionary.map { it.term }
        Column(
            modifier = modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // A tap on the column area clears focus, which hides the keyboard, as
                    // scrolling does.
                    detectTapGestures {
                        focusManager.clearFocus()
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            if (autoCompleteTermItems.isEmpty()) {
                // Keyed on Unit, so the exposure is reported once each time this branch enters
                // composition. It is reported again only if results appear and then the list
                // becomes empty again.
                LaunchedEffect(Unit) {
                    SearchPageTracker.onViewExpose(
                        "errorSearchResult",
                        "TNGAPP.MERCHANTNEARME.VIEW.NEARME-ERRORSEARCHRESULT",
                    )
                }
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // For example, a keyword of "  latte " produces the empty-result text followed
                    // by a space and “latte” in curly quotes, with latte in the active colour at
                    // weight 600. The text is capped at two lines with an ellipsis.
                    Text(
                        text = buildAnnotatedString {
                            append(i18n.autoCompleteResultEmptyText())
                            append(" \u201c")
                            withStyle(
                                style = SpanStyle(
                                    color = cColor().tngdTextActive,
                                    fontWeight = FontWeight.W600,
                                ),
                            ) {
                                append(keyword.trim())
                            }
                            append("\u201d")
                        },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = cTextStyle().xSmall.copy(
                            color = cColor().tngdTextStrong,
                        ),
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Drawn as a half-dp line of full width, acting as a divider under the
                    // message.
                    RectangleSkeleton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color = Color(0x1AF5F5F5)),
                        width = 340.dp,
                        height = 0.5.dp,
                    )
                }
            } else {
                Text(
                    text = i18n.autoCompleteResultTitle(),
                    style = cTextStyle().xSmall.copy(
                        color = cColor().tngdTextStrong,
                    ),
                )
                // Uses the shared listState, so scrolling this list triggers the focus-clearing
                // effect above.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    state = listState,
                    contentPadding = PaddingValues(top = 16.dp),
                ) {
                    items(autoCompleteTermItems) { text ->
                        SearchTextItem(
                            text = text ?: "",
                            modifier = Modifier
                                .padding(bottom = 24.dp)
                                .clickableWithoutRipple {
                                    // The caller receives the displayed term; a null term is sent
                                    // as an empty string, matching what is shown.
                                    onSearchWithKeyword.invoke(text ?: "")
                                },
                        )
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun SuggestedSearchLayoutPreview() {
    TngdAppTheme {
        // Relies on the default view model and i18n parameters, passing only the required inputs.
        SuggestedSearchLayout(
            searchType = SearchType.BRAND_PROFILE,
            keyword = "Coffee bean",
            locationInfo = LocationInfo(),
            onSearchWithKeyword = {},
        )
    }
}
