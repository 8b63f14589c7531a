/*
 * Renders the location search screen in Jetpack Compose: a search bar at the top and, below it,
 * one of five bodies chosen by state.searchState (default list, loading skeleton, results, empty,
 * error). The composables only read LocationSearchState and never change it; every user action
 * goes out through LocationSearchEvents, either as a UI event (metadata request, input update,
 * search, item click) or as a one-time event (navigate back). Text from the bar is passed through
 * filterEmojiAndTrim before any event carries it. Each section gets its strings from the
 * ILocationSearchI18n passed down from the entry point. Tapping the background, pressing Done or
 * starting to scroll a list clears focus, and some taps are also logged through
 * LocationSearchTracker.
 */
package my.com.dorrevia.near_me.ui.search_location

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import my.com.dorrevia.common.compose.buildAnnotatedStringWithColoredText
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.utils.filterEmojiAndTrim
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.widge.RectangleSkeleton
import my.com.dorrevia.near_me.ui.widge.searchbar.SearchBarComponent
import my.com.dorrevia.near_me.ui.widge.searchbar.rememberSearchBarState
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Public entry point that adds nothing of its own; it forwards its three arguments unchanged to
 * LocationSearchMainScreen, and the previews below go through it as well.
 */
@Composable
fun LocationSearchScreen(
    state: LocationSearchState,
    events: LocationSearchEvents,
    i18h: ILocationSearchI18n,
) {
    LocationSearchMainScreen(state, events, i18h)
}

@Composable
private fun LocationSearchMainScreen(
    state: LocationSearchState,
    events: LocationSearchEvents,
    i18n: ILocationSearchI18n,
) {
    // Keyed on Unit, so RequestMetaData is sent once when this screen enters composition, and
    // again only if it leaves and re-enters. Recompositions caused by new state do not resend it.
    LaunchedEffect(Unit) {
        events.sendUiEvent(LocationSearchUiEvent.RequestMetaData)
    }

    val manager = LocalFocusManager.current
    // Modifier order matters here. The background is applied before statusBarsPadding, so it also
    // fills the area behind the status bar, while the content is pushed below it. The tap handler
    // clears focus, which hides the keyboard, for any tap that no child consumes.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(
                    color = cColor().tngdBackgroundLight,
                ).clickableWithoutRipple {
                    manager.clearFocus()
                }.statusBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LocationSearchBar(state, events, i18n)
            // Exactly one body is composed for each state. The search bar above stays in place
            // across all five, so its text and focus survive a switch such as SEARCHING to
            // RESULTS.
            when (state.searchState) {
                SearchState.INITIAL -> LocationDefaultListContent(state, events, i18n)
                SearchState.SEARCHING -> SearchLoadingSkeleton()
                SearchState.RESULTS -> LocationSearchResultsContent(state, events, i18n)
                SearchState.EMPTY -> SearchEmptyState(state, events, i18n)
                SearchState.ERROR -> SearchErrorState(state, events, i18n)
            }
        }
    }
}

/**
 * Renders with an ERROR searchState and empty lists, so it shows the search bar above
 * SearchErrorState.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(name = "Empty State Preview", showBackground = true)
@Composable
private fun EmptyStatePreview() {
    LocationSearchScreen(
        state =
            LocationSearchState(
                searchState = SearchState.ERROR,
                currentSelectLocation = null,
                recentSearches = emptyList(),
                hotLocations = emptyList(),
            ),
        events = LocationSearchEvents(),
        i18h = PreviewLocationSearchI18n(),
    )
}

/**
 * Renders the RESULTS body with one search result built from positional Location arguments, and
 * with no current or selected location.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(name = "result State Preview", showBackground = true)
@Composable
private fun resultStatePreview() {
    LocationSearchScreen(
        state =
            LocationSearchState(
                searchState = SearchState.RESULTS,
                currentSelectLocation = null,
                recentSearches = emptyList(),
                hotLocations = emptyList(),
                searchResults =
                    listOf(
                        Location(
                            "1",
                            "locationDetailName",
                            "formattedAddress",
                            "countryName",
                            "countryCode",
                            "latitude",
                            "longitude",
                            "distanceStr",
                        ),
                    ),
            ),
        events = LocationSearchEvents(),
        i18h = PreviewLocationSearchI18n(),
    )
}

/**
 * Builds the top row: a back arrow followed by a rounded, grey search field. The field's text
 * starts from the selected location, and every edit, Done press, focus change and clear tap is
 * turned into an event or a tracker call.
 */
@Composable
fun LocationSearchBar(
    state: LocationSearchState,
    events: LocationSearchEvents,
    i18h: ILocationSearchI18n,
) {
    // The initial text depends on the selected location. With countryCode "MY" it is the
    // location's detail name, with any other country it is the country name, and with no selection
    // it is an empty string. It is recomputed only when currentSelectLocation changes.
    val defaultText =
        remember(state.currentSelectLocation) {
            if (state.currentSelectLocation?.countryCode == "MY") {
                state.currentSelectLocation.locationDetailName
            } else {
                state.currentSelectLocation?.countryName ?: ""
            }
        }
    val manager = LocalFocusManager.current
    val searchText = remember { mutableStateOf(true) }
    // Holds the last filtered text already reported, so onTextChanged can drop repeats. Because it
    // is keyed on defaultText, it resets to the new default whenever the selection changes. As a
    // result, typing text that filters to the default sends no update.
    val showSearchBar = remember(defaultText) { mutableStateOf(defaultText) }
    // Remembers the previous focus value, so the search-bar click is tracked only on a change from
    // unfocused to focused, not on every focus callback.
    val isFocused = remember { mutableStateOf(false) }
    // The bar state starts from defaultText and has a single hint taken from i18h.searchBarHint().
    val searchBarState =
        rememberSearchBarState(
            text = defaultText,
            hintList = listOf(i18h.searchBarHint()),
        )
    Row(
        modifier =
            Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back arrow sends NavigateBack as a one-time event rather than as a UI event. Its tap
        // shows no ripple.
        Image(
            painter = painterResource(R.drawable.near_me_location_search_search_bar_back),
            contentDescription = "Back",
            modifier =
                Modifier
                    .size(24.dp)
                    .clickableWithoutRipple {
                        events.sendOneTimeEvent(LocationSearchOneTimeEvent.NavigateBack)
                    },
        )
        Spacer(modifier = Modifier.width(8.dp))

        // weight(1f) lets the field take all the width left after the 24dp arrow and the 8dp gap.
        // Pressing Done filters the bar's current text again and stores it as the last reported
        // value. It then sends PerformSearch even when the text has not changed, and clears focus
        // afterwards.
        Row(
            modifier =
                Modifier
                    .weight(1f)
                    .height(40.dp)
                    .background(
                        Color(0xFFF0F0F3),
                        shape = RoundedCornerShape(20.dp),
                    ).fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The maxLimit lambda returns true when the emoji-stripped, trimmed text is longer than
            // 200 characters. That input is capped by the component's filter contract.
            SearchBarComponent(
                state = searchBarState,
                onTextChanged = { value ->
                    val filterEmojiAndTrim = value.filterEmojiAndTrim()
                    if (filterEmojiAndTrim != showSearchBar.value) {
                        // Two raw inputs that filter to the same string as the last reported one
                        // send nothing. Only a changed filtered value is stored here and then
                        // sent.
                        showSearchBar.value = filterEmojiAndTrim
                        // UpdateSearchInput always carries the filtered text, never the raw input.
                        // Running the search itself is left to Done or to whoever handles this
                        // event.
                        events.sendUiEvent(LocationSearchUiEvent.UpdateSearchInput(filterEmojiAndTrim))
                    }
                    searchText.value = false
                },
                maxLimit = {
                    val filterEmojiAndTrim = it.filterEmojiAndTrim()
                    filterEmojiAndTrim.length > 200
                },
                actions =
                    KeyboardActions(
                        onDone = {
                            val filterEmojiAndTrim = searchBarState.text.filterEmojiAndTrim()
                            showSearchBar.value = filterEmojiAndTrim
                            events.sendUiEvent(LocationSearchUiEvent.PerformSearch(filterEmojiAndTrim))
                            manager.clearFocus()
                        },
                    ),
                onFocusChanged = {
                    if (it && !isFocused.value) {
                        // Logged only when focus is gained from an unfocused state, so repeated
                        // focus callbacks while already focused are not counted twice.
                        LocationSearchTracker.onClickSearchBar()
                    }
                    isFocused.value = it
                },
                onClearClick = {
                    LocationSearchTracker.onClickClearButton()
                },
            )
        }
    }
}

/**
 * Default body shown in the INITIAL state. It shows, in order, an optional current-location row,
 * the recent searches and the trending places. Each section appears only when its data exists, so
 * with no current location and two empty lists the column is empty.
 */
@Composable
fun LocationDefaultListContent(
    state: LocationSearchState,
    events: LocationSearchEvents,
    i18h: ILocationSearchI18n,
) {
    val focusManager = LocalFocusManager.current
    val listState = rememberLazyListState()
    // Hide the keyboard once the user starts scrolling the list
    LaunchedEffect(listState) {
        // distinctUntilChanged followed by filter lets only the change from not scrolling to
        // scrolling through. Focus is therefore cleared once per scroll gesture. The collector is
        // keyed on listState and lives as long as this list stays composed.
        snapshotFlow { listState.isScrollInProgress }
            .distinctUntilChanged()
            .filter { it }
            .collect { focusManager.clearFocus() }
    }
    LazyColumn(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 0.dp),
        state = listState,
    ) {
        // This row uses currentRealLocation, not the currentSelectLocation shown in the bar. Its
        // title is replaced by i18n.currentLocation() and its clicks are reported as CURRENT.
        state.currentRealLocation?.let { location ->
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            item {
                LocationItem(
                    location = location,
                    i18n = i18h,
                    icon = R.drawable.near_me_location_search_location_item_icon,
                    isCurrent = true,
                    onClick = {
                        events.sendUiEvent(LocationSearchUiEvent.OnLocationItemClick(location, LocationItemType.CURRENT))
                    },
                )
            }
        }
        // The recent section has a divider and title, an 8dp gap, and then one row per entry, in
        // list order, reported as RECENT.
        if (state.recentSearches.isNotEmpty()) {
            item {
                LocationSectionTitle(i18h.recentSearch())
            }
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            items(state.recentSearches.size) { index ->
                val location = state.recentSearches[index]
                LocationItem(
                    location = location,
                    i18n = i18h,
                    icon = R.drawable.near_me_location_search_location_item_icon,
                    isCurrent = false,
                    onClick = {
                        events.sendUiEvent(LocationSearchUiEvent.OnLocationItemClick(location, LocationItemType.RECENT))
                    },
                )
            }
        }

        // The trending title passes true, so it shows the tail icon. Its rows use HotLocationItem,
        // which shows the place name and distance instead of an address, and report TRENDING.
        if (state.hotLocations.isNotEmpty()) {
            item {
                LocationSectionTitle(
                    i18h.trendingTitle(),
                    true,
                )
            }
            items(state.hotLocations.size) { index ->
                val location = state.hotLocations[index]
                HotLocationItem(
                    location = location,
                    onClick = {
                        events.sendUiEvent(LocationSearchUiEvent.OnLocationItemClick(location, LocationItemType.TRENDING))
                    },
                )
            }
        }
    }
}

/**
 * Body for the RESULTS state: a header naming the query, then one row per entry in searchResults.
 * Scrolling clears focus in the same way as the default list.
 */
@Composable
fun LocationSearchResultsContent(
    state: LocationSearchState,
    events: LocationSearchEvents,
    i18h: ILocationSearchI18n,
) {
    val focusManager = LocalFocusManager.current
    val listState = rememberLazyListState()
    // Hide the keyboard once the user starts scrolling the list
    LaunchedEffect(listState) {
        snapshotFlow { listState.isScrollInProgress }
            .distinctUntilChanged()
            .filter { it }
            .collect { focusManager.clearFocus() }
    }
    LazyColumn(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 0.dp),
        state = listState,
    ) {
        item {
            Spacer(modifier = Modifier.height(8.dp))
        }
        item {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The header string comes from i18n.resultFor with the query. It is then passed,
                // together with the query and a color literal, to
                // buildAnnotatedStringWithColoredText. The same literal colors the try-again link
                // in SearchErrorState.
                Text(
                    text =
                        i18h.resultFor(queryStr = state.queryStr).buildAnnotatedStringWithColoredText(state.queryStr, Color(0xFF335AB9)),
                    color = cColor().tngdTextStrong,
                    style = cTextStyle().xSmall,
                )
            }
        }
        item {
            Spacer(modifier = Modifier.height(8.dp))
        }
        // Clicks here are reported with the SEARCH_RESULT type, so the handler can tell result taps from
        // recent, hot or current-location taps.
        items(state.searchResults.size) { index ->
            val location = state.searchResults[index]
            // isCurrent is false, so each result shows its own locationDetailName and never the
            // current-location label.
            LocationItem(
                location = location,
                i18n = i18h,
                icon = R.drawable.near_me_location_search_location_item_icon,
                isCurrent = false,
                onClick = {
                    events.sendUiEvent(LocationSearchUiEvent.OnLocationItemClick(location, LocationItemType.SEARCH_RESULT))
                },
            )
        }
    }
}

/**
 * Shared row for current, recent and result entries: a 32dp rounded tile with a 16dp icon, then
 * the title and the address. The title is cut to one line and the address to two, both ending in
 * an ellipsis when too long.
 */
@Composable
fun LocationItem(
    location: Location,
    i18n: ILocationSearchI18n,
    @DrawableRes icon: Int,
    isCurrent: Boolean = false,
    onClick: () -> Unit,
) {
    // The padding comes before clickableWithoutRipple, so the 8dp above and below lie outside the
    // tap area. HotLocationItem uses the opposite order.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 8.dp)
                .clickableWithoutRipple(
                    onClick = onClick,
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier =
                Modifier
                    .size(32.dp)
                    .background(
                        Color(0xFFF0F0F3),
                        shape = RoundedCornerShape(8.dp),
                    ),
            contentAlignment = Alignment.Center,
        ) {
            Image(painter = painterResource(icon), null, modifier = Modifier.size(16.dp))
        }
        Spacer(Modifier.width(8.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When isCurrent is true, the localized current-location label replaces the location's
            // name, while formattedAddress is still shown below it.
            Text(
                text = if (isCurrent) i18n.currentLocation() else location.locationDetailName,
                color = cColor().tngdTextStrong,
                style = cTextStyle().caption,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = location.formattedAddress,
                color = cColor().tngdTextSemiStrong,
                style = cTextStyle().xSmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

/**
 * Row used for trending places: an icon tile, then trendingPlaceName, then distanceStr at the far
 * end. It is a single line, with no address shown.
 */
@Composable
fun HotLocationItem(
    location: Location,
    onClick: () -> Unit,
) {
    // Here clickableWithoutRipple comes before the padding, so the whole row, including its 8dp
    // vertical padding, responds to taps.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickableWithoutRipple(
                    onClick = onClick,
                ).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .size(32.dp)
                    .background(
                        Color(0xFFF0F0F3),
                        shape = RoundedCornerShape(8.dp),
                    ),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.near_me_location_search_location_item_icon),
                null,
                modifier = Modifier.size(16.dp),
            )
        }
        Spacer(Modifier.width(8.dp))
        // A Row measures weighted children last. The distance text is therefore sized first and
        // the name fills the remaining width, so a long name ends in an ellipsis while the
        // distance stays fully visible.
        Text(
            text = location.trendingPlaceName,
            modifier = Modifier.weight(1f),
            color = cColor().tngdTextStrong,
            style = cTextStyle().caption,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            text = location.distanceStr,
            color = cColor().tngdTextSemiStrong,
            style = cTextStyle().xSmall,
        )
    }
}

/**
 * Loading body for the SEARCHING state. One item plus items(3) gives four identical skeleton rows,
 * with no gap between them.
 */
@Composable
fun SearchLoadingSkeleton() {
    LazyColumn(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 0.dp),
    ) {
        item {
            SkeletonItem()
        }
        items(3) {
            SkeletonItem()
        }
    }
}

@Composable
private fun SkeletonItem() {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Each skeleton row mirrors a LocationItem: a 32dp square where the icon tile sits, then a
        // short block for the title and a wider block for the address.
        RectangleSkeleton(
            width = 32.dp,
            height = 32.dp,
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RectangleSkeleton(
                width = 100.dp,
                height = 22.dp,
            )
            Spacer(modifier = Modifier.height(8.dp))
            RectangleSkeleton(
                modifier = Modifier.fillMaxWidth(),
                width = 200.dp,
                height = 36.dp,
            )
        }
    }
}

/**
 * Body for the EMPTY state: a centred header with the no-result text, an illustration, and an
 * empty title and message. The trending section follows when hot locations exist, and a 16dp
 * spacer always ends the list.
 */
@Composable
fun SearchEmptyState(
    state: LocationSearchState,
    events: LocationSearchEvents,
    i18h: ILocationSearchI18n,
) {
    LazyColumn(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 0.dp),
    ) {
        item {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(24.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Built in the same way as the results header, but from i18h.noResultFor and
                    // in the semi-strong text color.
                    Text(
                        text =
                            i18h.noResultFor(queryStr = state.queryStr).buildAnnotatedStringWithColoredText(state.queryStr, Color(0xFF335AB9)),
                        color = cColor().tngdTextSemiStrong,
                        style = cTextStyle().xSmall,
                    )
                }

                Spacer(Modifier.height(12.dp))
                Image(
                    painter = painterResource(R.drawable.nea_me_location_search_no_search_result_icon),
                    contentDescription = "No results",
                    modifier = Modifier.size(120.dp),
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    text = i18h.resultEmptyTitle(),
                    color = cColor().tngdTextStrong,
                    style = cTextStyle().subTitle,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = i18h.resultEmptyMessage(),
                    color = cColor().tngdTextSemiStrong,
                    style = cTextStyle().small,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(8.dp))
            }
        }
        // 热门位置部分
        if (state.hotLocations.isNotEmpty()) {
            item {
                LocationSectionTitle(
                    i18h.trendingTitle(),
                    true,
                )
            }
            items(state.hotLocations.size) { index ->
                val location = state.hotLocations[index]
                HotLocationItem(
                    location = location,
                    onClick = {
                        events.sendUiEvent(LocationSearchUiEvent.OnLocationItemClick(location, LocationItemType.TRENDING))
                    },
                )
            }
        }
        // The bottom spacer is added even when there are no hot locations.
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Body for the ERROR state: an icon, a title, a message and a try-again link, all centred in a
 * plain Column without scrolling.
 */
@Composable
fun SearchErrorState(
    state: LocationSearchState,
    events: LocationSearchEvents,
    i18h: ILocationSearchI18n,
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(24.dp))
        Image(
            painter = painterResource(R.drawable.near_me_location_search_search_error_icon),
            contentDescription = "No results",
            modifier = Modifier.size(32.dp),
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = i18h.errorTitle(),
            color = cColor().tngdTextStrong,
            style = cTextStyle().subTitle,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = i18h.errorMessage(),
            color = cColor().tngdTextStrong,
            style = cTextStyle().small,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(21.dp))
        Text(
            text = i18h.tryAgain(),
            color = Color(0xFF335AB9),
            style = cTextStyle().caption,
            modifier =
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickableWithoutRipple {
                        // The retry is logged first. PerformSearch then resends state.queryStr,
                        // the query held in state, rather than whatever the search bar currently
                        // shows.
                        LocationSearchTracker.onErrorStatusClickaTryAgain()
                        events.sendUiEvent(LocationSearchUiEvent.PerformSearch(state.queryStr))
                    },
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Section header: an 8dp gap, a 1dp full-width divider in tngdBorderLight, a 16dp gap, and then
 * the title row. Every section therefore starts with a visible separator.
 */
@Composable
fun LocationSectionTitle(
    title: String,
    showTail: Boolean = false,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(8.dp))
        Spacer(
            Modifier
                .height(1.dp)
                .background(cColor().tngdBorderLight)
                .fillMaxWidth(),
        )
        Spacer(Modifier.height(16.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = title,
                color = cColor().tngdTextStrong,
                style = cTextStyle().xSmall,
            )
            Spacer(Modifier.width(4.dp))
            // The tail image appears only when showTail is true. In this file only the trending
            // titles pass true.
            if (showTail) {
                Image(
                    painter = painterResource(R.drawable.near_me_location_search_trending_place_title_tail),
                    contentDescription = null,
                )
            }
        }
    }
}
