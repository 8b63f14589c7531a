/*
 * Builds the search screen: a header with a back icon and a search bar sits above a navigation
 * host that switches between the initial, suggested, result and view-all pages. The view model's
 * state supplies the search bar's text, focus and enabled flag. Its one-time events drive
 * navigation and toasts, and user input goes back to it as UI events. Each page, once composed,
 * reports its page status to the view model, so that status follows the back stack. A non-blank
 * initial query starts a search on first composition, and the initial page shows a skeleton until
 * the result page clears isFirstInit.
 */
package my.com.dorrevia.search.ui.home

import android.widget.Toast
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.search.SearchOneTimeEvent
import my.com.dorrevia.search.SearchPageStatus
import my.com.dorrevia.search.SearchType
import my.com.dorrevia.search.SearchUiEvent
import my.com.dorrevia.search.SearchViewModel
import my.com.dorrevia.search.UniversalSearchPageTracker
import my.com.dorrevia.search.common.multilingual.ISearchI18n
import my.com.dorrevia.search.common.multilingual.SearchI18n
import my.com.dorrevia.search.common.mvi.SingleEventObserver
import my.com.dorrevia.search.common.utils.replaceLineBreak
import my.com.dorrevia.search.common.utils.safePopBackStack
import my.com.dorrevia.search.data.searchresult.model.SearchLink
import my.com.dorrevia.search.ui.initial.ScreenInitial
import my.com.dorrevia.search.ui.result.ScreenResult
import my.com.dorrevia.search.ui.result.ScreenResultSkeleton
import my.com.dorrevia.search.ui.suggested.ScreenSuggested
import my.com.dorrevia.search.ui.viewall.ScreenViewAll
import my.com.dorrevia.search.ui.widget.searchbar.SearchBarComponent
import my.com.dorrevia.search.ui.widget.searchbar.rememberSearchBarState
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * searchType picks the search bar placeholder and is passed to every page and tracker call.
 * searchI18n defaults to the SearchI18n object but can be replaced, for example with another
 * ISearchI18n implementation.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
internal fun SearchContent(
    searchType: SearchType,
    initialQuery: String,
    viewModel: SearchViewModel,
    onDeeplink: (SearchLink) -> Unit,
    modifier: Modifier = Modifier,
    searchI18n: ISearchI18n = SearchI18n,
) {
    // The callbacks below read uiState.value when they run, not when they are composed, so they
    // always compare against the latest state.
    val uiState = viewModel.state.collectAsState()
    // Coroutines launched from callbacks belong to this composition and are cancelled when
    // SearchContent leaves it.
    val scope: CoroutineScope = rememberCoroutineScope()
    // One remembered controller is shared by the event observer, the back icon, and the result and
    // view-all pages, which receive it to navigate further.
    val navHostController = rememberNavController()
    val context = LocalContext.current

    // The placeholder list is empty on a first init with a non-blank initial query. For example,
    // initialQuery "  " trims to empty, so with SearchType.MAIN the list holds the main
    // placeholder. Any other type gets the rewards placeholder.
    val state =
        rememberSearchBarState(
            uiState.value.inputText.replaceLineBreak(),
            uiState.value.isFocus,
            if (viewModel.isFirstInit && initialQuery.trim().isNotEmpty()) {
                listOf()
            } else {
                listOf(
                    if (searchType == SearchType.MAIN) {
                        searchI18n.navigationInputPlaceholder()
                    } else {
                        searchI18n.navigationInputGoRewardsPlaceholder()
                    },
                )
            },
        )
    // Navigation here is driven only by view model events, so pages ask for navigation by sending
    // UI events and never by changing the controller's state themselves.
    SingleEventObserver(viewModel.getOneTimeEvent()) {
        when (it) {
            is SearchOneTimeEvent.OnNavigate -> {
                LogUtils.d("ScreenSearch LaunchedEffect searchPageStatus: ${it.navigatePage}, keyword: ${it.keyword}")
                when (it.navigatePage) {
                    SearchPageStatus.INIT -> {
                        // Return to the initial page unless it is already shown
                        val destination = navHostController.currentDestination
                        // The check avoids re-navigating when the initial page is on top.
                        // Otherwise launchSingleTop plus a non-inclusive popUpTo(Initial) removes
                        // every entry above Initial and reuses it.
                        if (destination?.route != SearchNavigationRoute.Initial::class.qualifiedName) {
                            navHostController.navigate(route = SearchNavigationRoute.Initial) {
                                launchSingleTop = true
                                popUpTo(SearchNavigationRoute.Initial) {
                                    inclusive = false
                                }
                            }
                        }
                    }

                    SearchPageStatus.SUGGESTED -> {
                        val page = navHostController.currentBackStackEntry?.destination?.route
                        // This string must match the route registered for the suggested page
                        // below. When that page is already on top, the new keyword is written,
                        // encoded, into its savedStateHandle instead of pushing another entry, and
                        // the page observes that key.
                        if (page == "Suggested/{keyword}") {
                            navHostController.currentBackStackEntry?.savedStateHandle?.set("keyword", SearchNavigationRoute.encodeKeyword(it.keyword))
                        } else {
                            // From any other page a suggested entry is pushed, and launchSingleTop
                            // prevents a duplicate if one is already on top.
                            navHostController.navigate(SearchNavigationRoute.getPageSuggestedRoute(it.keyword)) {
                                launchSingleTop = true
                            }
                        }
                    }

                    SearchPageStatus.RESULT -> {
                        // The keyword is trimmed first, so " pizza " navigates with "pizza". The
                        // non-inclusive popUpTo on the result pattern removes entries stacked
                        // above an earlier result page before the new one is added.
                        navHostController.navigate(SearchNavigationRoute.getPageResultRoute(it.keyword.trim())) {
                            launchSingleTop = true
                            popUpTo("Result/{resultKeyword}/{resultTimestamp}") {
                                inclusive = false
                            }
                        }
                    }

                    else -> {
                        // Do nothing
                    }
                }
            }

            is SearchOneTimeEvent.OnShowToast -> Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
        }
    }

    // Keyed on Unit, so this runs once when SearchContent enters composition, not on
    // recomposition. The untrimmed initial query is sent, but only when its trimmed form is
    // non-blank.
    LaunchedEffect(Unit) {
        LogUtils.d("ScreenSearch LaunchedEffect initialQuery: $initialQuery")
        if (initialQuery.trim().isNotEmpty()) {
            scope.launch {
                viewModel.sendEvent(SearchUiEvent.OnSearch(initialQuery))
            }
        }
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header has its own background and is padded below the status bar, so the icon and
        // search bar clear system UI.
        Column(
            Modifier
                .background(color = cColor().tngdBackgroundTngdBlue)
                .statusBarsPadding(),
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painterResource(R.drawable.tngd_outlined_arrow_leftline),
                    contentDescription = "Back Icon",
                    modifier =
                        Modifier
                            .size(24.dp)
                            .clickableWithoutRipple(0.5f) {
                                // Focus is cleared before popping, so the view model's focus flag
                                // is reset even when the pop changes the page.
                                viewModel.sendEvent(SearchUiEvent.OnClearFocus)
                                navHostController.safePopBackStack()
                            },
                    tint = cColor().tngdIconLight,
                )

                SearchBarComponent(
                    enabled = uiState.value.isSearchBarEnable,
                    onTextChanged = { text ->
                        LogUtils.d("SearchContent SearchBar onTextChanged: $text uiState.inputText: ${uiState.value.inputText}")
                        scope.launch {
                            // The text is compared inside the coroutine against the current state,
                            // so a change that only echoes text the state already holds sends no
                            // event.
                            if (text != uiState.value.inputText) {
                                viewModel.sendEvent(SearchUiEvent.OnInputTextChange(text))
                            }
                        }
                    },
                    modifier = Modifier.padding(start = 8.dp),
                    state = state,
                    maxLimit = { text: String ->
                        val isOverLimit = text.length > SearchViewModel.MAX_INPUT_LENGTH
                        if (isOverLimit) {
                            // The lambda returns whether the text is longer than MAX_INPUT_LENGTH.
                            // Text exactly at the limit returns false, and one character more
                            // returns true and queues a toast on the Default dispatcher. That
                            // toast then arrives through the observer above.
                            scope.launch(Dispatchers.Default) {
                                viewModel.sendOneTimeEvent(SearchOneTimeEvent.OnShowToast(searchI18n.navigationInputLimitToast()))
                            }
                        }
                        isOverLimit
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = {
                        UniversalSearchPageTracker.onSearchClick(searchType, state.text)
                        viewModel.sendEvent(SearchUiEvent.OnSearch(state.text))
                    }),
                    onFocusChanged = {
                        if (it) {
                            // Only gaining focus re-sends the bar's current text as an input
                            // change; losing focus sends nothing.
                            LogUtils.d("ScreenSearch SearchBar onFocusChanged: $it text = ${state.text}")
                            viewModel.sendEvent(SearchUiEvent.OnInputTextChange(state.text))
                        }
                    },
                )
            }
        }
        // All four transitions are None, so page switches and pops are instant.
        NavHost(
            navController = navHostController,
            startDestination = SearchNavigationRoute.Initial,
            enterTransition = {
                EnterTransition.None
            },
            exitTransition = {
                ExitTransition.None
            },
            popEnterTransition = {
                EnterTransition.None
            },
            popExitTransition = {
                ExitTransition.None
            },
        ) {
            composable<SearchNavigationRoute.Initial> {
                // This uses the same condition as the placeholder choice. While a first-init
                // search is pending, the skeleton is shown and no INIT status is reported.
                if (viewModel.isFirstInit && initialQuery.trim().isNotEmpty()) {
                    ScreenResultSkeleton(type = searchType)
                } else {
                    LaunchedEffect(Unit) {
                        // INIT is reported with an empty keyword once each time this destination
                        // enters composition.
                        viewModel.sendEvent(SearchUiEvent.OnSearchPageStatusChange(SearchPageStatus.INIT, "", true))
                    }
                    ScreenInitial(
                        type = searchType,
                        onSearch = { keyword ->
                            UniversalSearchPageTracker.onRecentSearchClick(searchType, keyword)
                            viewModel.sendEvent(SearchUiEvent.OnSearch(keyword))
                        },
                        modifier = Modifier.background(color = cColor().tngdBackgroundDefault),
                    )
                }
            }
            // This string route with a keyword argument is the pattern checked by the SUGGESTED
            // handler above.
            composable(
                route = "Suggested/{keyword}",
                arguments = SearchNavigationRoute.pageSuggestedArguments,
            ) { backStackEntry ->
                val entry = backStackEntry
                // A missing argument falls back to an empty keyword.
                val keyword = entry?.arguments?.getString("keyword") ?: ""

                // The state is read from the entry's savedStateHandle flow under "keyword", seeded
                // with the navigation argument, so updates written there recompose the page
                // without navigating. A plain remembered state is used if no handle is available.
                val keywordState by entry
                    ?.savedStateHandle
                    ?.getStateFlow(
                        "keyword",
                        keyword,
                    )?.collectAsState()
                    ?: remember { mutableStateOf(keyword) }
                // The value is decoded and passed through replaceLineBreak, and it is recomputed
                // only when the observed keyword changes.
                val decodedKeyword =
                    remember(keywordState) {
                        SearchNavigationRoute.decodeKeyword(keywordState).replaceLineBreak()
                    }

                // SUGGESTED is reported once per entry composition with the keyword of that
                // moment. Later keyword updates through savedStateHandle do not re-send it.
                LaunchedEffect(Unit) {
                    viewModel.sendEvent(SearchUiEvent.OnSearchPageStatusChange(SearchPageStatus.SUGGESTED, decodedKeyword, true))
                }
                ScreenSuggested(
                    keyword = decodedKeyword,
                    searchType = searchType,
                    onSearch = { keyword ->
                        UniversalSearchPageTracker.onSuggestedSearchClick(searchType, keyword)
                        viewModel.sendEvent(SearchUiEvent.OnSearch(keyword))
                    },
                    modifier = Modifier.background(color = cColor().tngdBackgroundDefault),
                )
            }
            composable(
                route = "Result/{resultKeyword}/{resultTimestamp}",
                arguments = SearchNavigationRoute.pageResultArguments,
            ) { resultEntry ->
                val resultKeyword = resultEntry.arguments?.getString("resultKeyword") ?: ""
                // The keyword is decoded with the same helper as the suggested page, mirroring the
                // encoding used when the route was built.
                val keyword = SearchNavigationRoute.decodeKeyword(resultKeyword)
                // A missing timestamp defaults to "0", which becomes 0L when passed to
                // ScreenResult.
                val timestamp = resultEntry.arguments?.getString("resultTimestamp") ?: "0"
                LogUtils.d("SearchContent ScreenResult keyword: $keyword timestamp: $timestamp")
                LaunchedEffect(Unit) {
                    // Clearing isFirstInit here means a later return to the initial page shows
                    // ScreenInitial and reports INIT instead of the skeleton.
                    viewModel.isFirstInit = false
                    viewModel.sendEvent(SearchUiEvent.OnSearchPageStatusChange(SearchPageStatus.RESULT, keyword, false))
                }
                ScreenResult(
                    navController = navHostController,
                    keyword = keyword,
                    searchType = searchType,
                    timestamp = timestamp.toLong(),
                    onDeeplink = onDeeplink,
                    modifier = Modifier.background(color = cColor().tngdBackgroundDefault),
                )
            }
            // This is a type-safe route, so toRoute rebuilds the arguments into a ViewAllResults
            // object instead of reading string arguments.
            composable<SearchNavigationRoute.ViewAllResults> { entry ->
                val viewAllRoute = entry.toRoute<SearchNavigationRoute.ViewAllResults>()
                LogUtils.d("SearchContent viewAllResults keyword: ${viewAllRoute.keyword} timestamp: ${viewAllRoute.timestamp}")

                LaunchedEffect(Unit) {
                    // VIEW_ALL is reported once per entry composition with the route's keyword and
                    // a false flag, like RESULT.
                    viewModel.sendEvent(SearchUiEvent.OnSearchPageStatusChange(SearchPageStatus.VIEW_ALL, viewAllRoute.keyword, false))
                }
                // The route's timestamp is converted to Long and passed as lastUpdated, together
                // with the requestId and viewAllType taken from the route.
                ScreenViewAll(
                    navController = navHostController,
                    keyword = viewAllRoute.keyword,
                    searchType = searchType,
                    requestId = viewAllRoute.requestId,
                    viewAllType = viewAllRoute.viewAllType,
                    lastUpdated = viewAllRoute.timestamp.toLong(),
                    onDeeplink = onDeeplink,
                    modifier = Modifier.background(color = cColor().tngdBackgroundDefault),
                )
            }
        }
    }
}
