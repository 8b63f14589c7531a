/*
 * Composes a search screen with a location entry, a back button and a search bar, and below them
 * one of three bodies chosen by the view model's page status: initial, suggested or result. Typed
 * text reaches the view model as debounced input-change events. A submit from the keyboard, the
 * trailing button or any child layout goes through one shared callback, which sends a search event
 * and records a timestamp that the result layouts receive. A short-lived flag set by that callback
 * makes the text handler ignore the change caused by writing the keyword into the bar. Tracking
 * calls run in the composition's coroutine scope, and two remembered strings switch between
 * search-page and no-result values while an empty result list is on screen.
 */
package my.com.dorrevia.near_me.ui.screen_search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.utils.filterEmojiAndTrim
import my.com.dorrevia.common.utils.safePopBackStack
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.screen_search.data.dto.PopularSearchInfo
import my.com.dorrevia.near_me.ui.screen_search.ui.init.SearchInitLayout
import my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.BrandProfileSearchResultLayout
import my.com.dorrevia.near_me.ui.screen_search.ui.result.component.ListEmptyLayout
import my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher.VoucherSearchResultLayout
import my.com.dorrevia.near_me.ui.screen_search.ui.suggested.SuggestedSearchLayout
import my.com.dorrevia.near_me.ui.search_location.search_entry.SearchEntryWrapper
import my.com.dorrevia.near_me.ui.widge.searchbar.SearchBarComponent
import my.com.dorrevia.near_me.ui.widge.searchbar.rememberSearchBarState
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * search page
 *
 */
@ExcludeFromGeneratedJacocoReport
@Composable
fun ScreenSearch(
    navController: NavHostController,
    searchType: SearchType = SearchType.BRAND_PROFILE,
    info: LocationInfo?,
    searchQueryHint: String? = null,
    viewModel: SearchViewModel = hiltViewModel(),
    i18n: ScreenSearchI18n = ScreenSearchI18n(),
) {
    // Collecting the view model's state flow as Compose state makes every new state recompose this
    // screen; status is read once per composition and decides which body is shown below.
    val viewState = viewModel.state.collectAsState()
    val status = viewState.value.searchPageStatus
    // pageView and spmPage start as the normal search page values. They switch to the no-result
    // values while an empty result is shown and back once it leaves, and location-tab clicks are
    // tracked with whichever values are current.
    val pageView = remember {
        mutableStateOf("nearMeSearchPage")
    }
    val spmPage = remember {
        mutableStateOf("TNGAPP.MERCHANTNEARME.CLICK.NEARME-SEARCHPAGE")
    }
    // Popular searches reported by the initial layout are kept here so the no-result layout can
    // still show them after the initial layout has left composition.
    val popular = rememberSaveable {
        mutableStateOf<List<PopularSearchInfo>>(listOf())
    }
    // Pending debounced input job
    val jobState = remember {
        // Holds at most one pending input job, because each keystroke cancels the previous job
        // before storing a new one; submits also cancel it so that stale typed text is not sent
        // after a search.
        mutableStateOf<Job?>(null)
    }
    // True for about 500 ms after each submit. While it is true, onTextChanged drops changes, so
    // writing the submitted keyword into the bar does not schedule a debounced OnInputTextChange
    // for it.
    val isPerformingSearch = remember {
        mutableStateOf(false)
    }
    val searchTime = rememberSaveable {
        // Millisecond time of the last submit, 0 before any search, passed as timestamp to both
        // result layouts; resubmitting the same keyword still produces a new value.
        mutableStateOf(0L)
    }
    // ViewModel event scope
    val localFocusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    // A non-empty searchQueryHint wins; null or "" falls back to the brand-profile default when
    // searchType is BRAND_PROFILE and to the voucher default for any other type.
    val defaultSearchQueryHint = if (searchQueryHint.isNullOrEmpty()) {
        if (searchType == SearchType.BRAND_PROFILE) {
            i18n.hintBrandProfileDefault()
        } else {
            i18n.hintVoucherDefault()
        }
    } else {
        searchQueryHint
    }
    // The list always holds exactly one element, so searchHints[0] below cannot go out of range;
    // it is rebuilt each composition, but Kotlin lists compare by content, so remember keys using
    // it only change when the hint text changes.
    val searchHints = listOf(defaultSearchQueryHint)
    // Search input box logic
    val searchBarState = rememberSearchBarState(viewState.value.inputText, hintList = searchHints)
    // This is the single submit path for the keyboard action, the trailing button and every child
    // layout. It reads jobState and isPerformingSearch through their State objects, so it sees
    // current values even when the remember keys do not rebuild it.
    val revisedOnSearch: (String) -> Unit = remember(
        searchBarState,
        localFocusManager,
        searchHints,
        viewModel,
        searchTime,
        scope,
    ) {
        { keyword: String ->
            jobState.value?.cancel()
            // Set the flag immediately to avoid the effect of automatic input
            isPerformingSearch.value = true
            searchBarState.text = keyword
            localFocusManager.clearFocus(force = false)
            // A blank keyword such as "   " is replaced by the hint for the event only; the bar
            // keeps showing the raw text set a few steps earlier.
            val safeKeyword = if (keyword.trim().isEmpty()) searchHints[0] else keyword
            viewModel.sendEvent(SearchUiEvent.OnSearch(safeKeyword))
            // Record the search time, and wait 500ms to clear the flag
            searchTime.value = System.currentTimeMillis()
            // The reset is launched in the composition scope, so it is cancelled together with the
            // screen if the screen leaves composition before the 500 ms pass.
            scope.launch {
                delay(500)
                isPerformingSearch.value = false
            }
        }
    }

    // Main layout
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(60.dp))
                // Location entry
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Keyed only on scope, the lambda reads spmPage and pageView at click time.
                    // While an empty result is shown it therefore sends spmId
                    // "TNGAPP.MERCHANTNEARME.VIEW.NEARME-NOSEARCHRESULT-LOCATIONTAB" with pageView
                    // "noSearchResult".
                    val onSearchBarEntityClick: () -> Unit = remember(scope) {
                        {
                            scope.launch {
                                SearchPageTracker.onLocationTabClick(spmId = "${spmPage.value}-LOCATIONTAB", pageView = pageView.value)
                            }
                        }
                    }
                    SearchEntryWrapper(
                        navController = navController,
                        currentSelectLocation = info,
                        avoidCallback = onSearchBarEntityClick,
                    )
                }
                // Back button and search bar
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Status is read through viewState at click time, so the event records the
                    // page being left. The back stack is popped right away without waiting for the
                    // tracking coroutine.
                    val onBackClickCallback = remember(scope, viewState, searchType, navController) {
                        {
                            scope.launch {
                                SearchPageTracker.onBackClick(viewState.value.searchPageStatus, searchType)
                            }
                            navController.safePopBackStack()
                        }
                    }
                    // Back button
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .clickableWithoutRipple {
                                onBackClickCallback()
                            },
                        painter = painterResource(id = R.drawable.icon_left_arrow),
                        contentDescription = "Back",
                        tint = cColor().tngdIconDark,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    val showRightButton = status == SearchPageStatus.INIT || SearchPageStatus.SUGGESTED == status
                    // Input box
                    SearchBarComponent(
                        state = searchBarState,
                        onTextChanged =
                        remember(scope, viewModel) {
                            { text: String ->
                                // Skip OnTextChanged processing during performSearch
                                if (isPerformingSearch.value) {
                                    // Ignored changes are not queued for later; once the flag
                                    // clears, only the next keystroke schedules an event.
                                    LogUtils.d("ScreenSearch Ignoring onTextChanged during performSearch")
                                } else {
                                    // Enhanced debounce mechanism: cancel old jobs, wait for 500 milliseconds before processing
                                    jobState.value?.cancel()
                                    // Debounce trace: typing "c", "ca" and "cat" 100 ms apart
                                    // cancels the first two jobs, so only "cat" is sent, 500 ms
                                    // after the last keystroke. The delay and the send run on
                                    // Dispatchers.IO rather than the main thread.
                                    jobState.value = scope.launch(Dispatchers.IO) {
                                        delay(500)
                                        // delay already throws when the job is cancelled; this
                                        // check also skips the send if cancellation arrives just
                                        // after the delay returns.
                                        if (isActive) {
                                            viewModel.sendEvent(SearchUiEvent.OnInputTextChange(text))
                                        }
                                    }
                                }
                            }
                        },
                        maxLimit = { text ->
                            text.filterEmojiAndTrim().length > 200
                        },
                        trailingIcon = {
                            val onTrailingIconClickCallback = remember(
                                scope,
                                revisedOnSearch,
                                searchBarState,
                                searchType,
                                viewState,
                            ) {
                                {
                                    // Status is read at click time for tracking. The pending input
                                    // job is then cancelled so the typed text cannot be sent after
                                    // the search, and the current bar text is submitted as is,
                                    // with a blank value replaced by the hint inside
                                    // revisedOnSearch.
                                    scope.launch {
                                        SearchPageTracker.onSearchBarClick(viewState.value.searchPageStatus, searchType)
                                    }
                                    // cancel Job
                                    jobState.value?.cancel()
                                    // performSearch
                                    revisedOnSearch(searchBarState.text)
                                }
                            }
                            SearchBarTrailingButton(i18n.searchBarSearchButton(), onTrailingIconClickCallback)
                        },
                        options = KeyboardOptions(imeAction = ImeAction.Search),
                        actions =
                        remember(revisedOnSearch, searchBarState, searchHints) {
                            // For an empty bar the hint itself is submitted and written into the
                            // bar. A whitespace-only bar passes the non-empty check, so the event
                            // still carries the hint, but the bar keeps the spaces.
                            KeyboardActions(
                                onSearch = {
                                    // cancel Job
                                    jobState.value?.cancel()
                                    // performSearch
                                    revisedOnSearch(
                                        if (searchBarState.text.isNotEmpty()) {
                                            searchBarState.text
                                        } else {
                                            searchHints[0]
                                        },
                                    )
                                },
                            )
                        },
                        onFocusChanged =
                        remember(viewModel, searchBarState) {
                            { isFocused: Boolean ->
                                LogUtils.d("ScreenSearch onFocusChanged:$isFocused")
                                // On gaining focus the current bar text is sent at once, with no
                                // debounce and no check of isPerformingSearch; losing focus sends
                                // nothing.
                                if (isFocused) {
                                    viewModel.sendEvent(SearchUiEvent.OnInputTextChange(searchBarState.text))
                                }
                            }
                        },
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // switch page layout
                when (status) {
                    // LaunchedEffect(Unit) runs each time this branch enters composition, so
                    // returning to INIT from another status reports the exposure again.
                    SearchPageStatus.INIT ->
                        {
                            // nearMeSearchPage
                            LaunchedEffect(Unit) {
                                SearchPageTracker.onViewExpose(
                                    pageView = "nearMeSearchPage",
                                    spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-SEARCHPAGE",
                                )
                            }
                            // Popular searches flow up through this callback into popular, and a
                            // chosen keyword flows back through revisedOnSearch.
                            SearchInitLayout(
                                navController,
                                searchType,
                                info,
                                onPopularSearchDataChanged =
                                remember(popular) {
                                    { it: List<PopularSearchInfo> ->
                                        popular.value = it
                                    }
                                },
                                onSearchWithKeyword = revisedOnSearch,
                                i18n = i18n,
                            )
                        }

                    // The suggestions are built from the view model's inputText, which is the last
                    // debounced or focus-time text, not the live bar text.
                    SearchPageStatus.SUGGESTED -> {
                        SuggestedSearchLayout(
                            searchType,
                            viewState.value.inputText,
                            info,
                            Modifier.padding(horizontal = 16.dp),
                            onSearchWithKeyword = revisedOnSearch,
                            i18n = i18n,
                        )
                    }

                    // Both result layouts get the keyword from view model state and searchTime as
                    // timestamp, and each receives the same no-result content as a slot.
                    SearchPageStatus.RESULT -> {
                        // Any searchType other than BRAND_PROFILE shows voucher
                        // results.
                        if (searchType == SearchType.BRAND_PROFILE) {
                            // listEmptyContent is composed only when the layout chooses to show
                            // it, and that controls when the DisposableEffect inside it switches
                            // the tracking values.
                            BrandProfileSearchResultLayout(
                                navController = navController,
                                keyword = viewState.value.inputText,
                                timestamp = searchTime.value,
                                locationInfo = info,
                                i18n = i18n,
                                listEmptyContent = {
                                    DisposableEffect(Unit) {
                                        // This runs once per time the no-result content enters
                                        // composition. Leaving it resets these values to the
                                        // search page values.
                                        pageView.value = "noSearchResult"
                                        spmPage.value = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-NOSEARCHRESULT"
                                        onDispose {
                                            pageView.value = "nearMeSearchPage"
                                            spmPage.value = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-SEARCHPAGE"
                                        }
                                    }
                                    ListEmptyLayout(
                                        viewState.value.inputText,
                                        info,
                                        popular.value,
                                        Modifier.padding(top = 24.dp),
                                        onSearchWithKeyword = revisedOnSearch,
                                        i18n = i18n,
                                    )
                                },
                            )
                        } else {
                            // Voucher results use the same parameters and the same no-result
                            // content as the brand-profile branch.
                            VoucherSearchResultLayout(
                                navController = navController,
                                keyword = viewState.value.inputText,
                                timestamp = searchTime.value,
                                locationInfo = info,
                                i18n = i18n,
                                listEmptyContent = {
                                    DisposableEffect(Unit) {
                                        // Only one of the two if/else branches is in composition
                                        // at a time, so their effects never set these values at
                                        // the same moment; switching status away from RESULT
                                        // disposes the effect and restores the search-page values.
                                        pageView.value = "noSearchResult"
                                        spmPage.value = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-NOSEARCHRESULT"
                                        onDispose {
                                            pageView.value = "nearMeSearchPage"
                                            spmPage.value = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-SEARCHPAGE"
                                        }
                                    }
                                    ListEmptyLayout(
                                        viewState.value.inputText,
                                        info,
                                        popular.value,
                                        Modifier.padding(top = 24.dp),
                                        onSearchWithKeyword = revisedOnSearch,
                                        i18n = i18n,
                                    )
                                },
                            )
                        }
                    }
                }
            }
        },
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
fun ScreenSearchPreview() {
    TngdAppTheme {
    }
}

// Trailing button of the search bar
@Composable
fun SearchBarTrailingButton(
    text: String,
    onClick: () -> Unit,
) {
    // The 24 dp corner radius is more than half of the 32 dp height, and Compose caps a corner at
    // half the shorter side, so both ends are fully round.
    Button(
        onClick = onClick,
        modifier = Modifier.height(32.dp),
        shape = RoundedCornerShape(24.dp),
        colors =
        ButtonDefaults.buttonColors(
            containerColor = cColor().tngdActionPrimaryDefault,
        ),
        contentPadding = PaddingValues(horizontal = 16.dp),
    ) {
        // Light text over the primary action colour; the label comes from the caller, which passes
        // the localized search-button string.
        Text(
            text = text,
            style = cTextStyle().caption.copy(color = cColor().tngdTextVeryLight),
        )
    }
}
