/*
 * Shows the starting view of a search screen before a keyword is entered. It asks the view model
 * to load data for the given search type and location, then shows either a skeleton or a list of
 * recent searches, popular searches and nearby vouchers. The view model's state drives what is
 * drawn; taps leave through onSearchWithKeyword or through navigation to a voucher detail route.
 * Popular search data is also passed to the caller whenever it changes, and scrolling or tapping
 * the list clears keyboard focus.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.init

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import my.com.dorrevia.common.navigation.ScreenNavigationRoute
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.domain.toVoucherShowState
import my.com.dorrevia.near_me.ui.screen_search.ScreenSearchI18n
import my.com.dorrevia.near_me.ui.screen_search.SearchPageTracker
import my.com.dorrevia.near_me.ui.screen_search.SearchType
import my.com.dorrevia.near_me.ui.screen_search.data.dto.PopularSearchInfo
import my.com.dorrevia.near_me.ui.screen_search.ui.init.component.PopularSearchesView
import my.com.dorrevia.near_me.ui.screen_search.ui.init.component.RecentSearchesView
import my.com.dorrevia.near_me.ui.screen_search.ui.init.component.VoucherInfoItemMedium
import my.com.dorrevia.near_me.ui.widge.common.ThreeColumnGridComponent
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun SearchInitLayout(
    navController: NavHostController,
    searchType: SearchType,
    locationInfo: LocationInfo?,
    modifier: Modifier = Modifier,
    viewModel: SearchInitViewModel = hiltViewModel(),
    onPopularSearchDataChanged: (List<PopularSearchInfo>) -> Unit,
    onSearchWithKeyword: (String) -> Unit,
    i18n: ScreenSearchI18n = ScreenSearchI18n()
) {
    // Collection pauses while the lifecycle is below STARTED, and each read of state.value below
    // makes this composable recompose when the state changes.
    val state = viewModel.state.collectAsStateWithLifecycle()

    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val listState = rememberLazyListState()

    // Keyed on both inputs, so OnInit is sent on first composition and again whenever the search
    // type or the location changes, for example when the location goes from null to a value, but
    // not on plain recompositions.
    LaunchedEffect(
        key1 = searchType, key2 = locationInfo
    ) {
        viewModel.sendEvent(
            SearchInitUiEvent.OnInit(searchType, locationInfo)
        )
    }

    // Runs once on first composition, even with an empty list, and again only when the new list is
    // not equal to the previous one, because effect keys are compared with equals.
    LaunchedEffect(key1 = state.value.popularSearchList) {
        onPopularSearchDataChanged(state.value.popularSearchList)
    }

    // Clear focus whenever the list starts scrolling
    LaunchedEffect(listState) {
        // distinctUntilChanged plus the filter for true make clearFocus run once each time a
        // scroll starts, not on every frame and not when the scroll ends.
        snapshotFlow { listState.isScrollInProgress }
            .distinctUntilChanged()
            .filter { it }
            .collect { focusManager.clearFocus() }
    }

    // The loading branch leaves the list out of composition, but listState is remembered above it,
    // so it outlives the switch to the skeleton and back.
    if (state.value.isLoading) {
        SearchInitSkeleton()
    } else {
        LazyColumn(
            modifier = modifier
                .padding(16.dp)
                .pointerInput(Unit) {
                    detectTapGestures(onTap = {
                        focusManager.clearFocus()
                    })
                },
            state = listState,
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Empty sections add no item, so the 24dp spacing only falls between the sections that
            // are shown.
            if (state.value.recentSearchList.isNotEmpty()) {
                item {
                    RecentSearchesView(state.value.recentSearchList, i18n = i18n) {
                        // Tracking runs in its own coroutine, so the search callback below does
                        // not wait for it.
                        scope.launch {
                            SearchPageTracker.onViewClick(
                                "recentSearch",
                                "TNGAPP.MERCHANTNEARME.CLICK.NEARME-SEARCHPAGE-RECENTSEARCHES"
                            )
                        }
                        // A null keyword is sent as an empty string rather than skipped.
                        onSearchWithKeyword(it.keyword.orEmpty())
                    }
                }
            }

            if (state.value.popularSearchList.isNotEmpty()) {
                item {
                    PopularSearchesView(state.value.popularSearchList, i18n = i18n) {
                        // The keyword is read once so the tracker and the search callback get the
                        // same value.
                        val keyword = it.value.orEmpty()
                        scope.launch {
                            SearchPageTracker.onPopularSearchClick(
                                "popularSearch",
                                "TNGAPP.MERCHANTNEARME.CLICK.NEARME-SEARCHPAGE-POPULARSEARCHES",
                                keyword
                            )
                        }
                        onSearchWithKeyword(keyword)
                    }
                }
            }

            // Read into a local so the check and the grid below use the same list snapshot.
            val voucherInfoList = state.value.voucherInfoList
            if (voucherInfoList.isNotEmpty()) {
                item {
                    Column {
                        Text(
                            text = i18n.metaDataVoucherNearby(),
                            style = cTextStyle().smallTitle.copy(color = cColor().tngdTextStrong),
                        )
                        ThreeColumnGridComponent(
                            voucherInfoList,
                            contentPadding = PaddingValues(top = 16.dp),
                        ) { voucherInfoItemMedium ->
                            VoucherInfoItemMedium(
                                state = voucherInfoItemMedium.toVoucherShowState(),
                                modifier = Modifier.clickableWithoutRipple {
                                    scope.launch{
                                        // A null display name is tracked as an empty string; the
                                        // id is passed unchanged.
                                        SearchPageTracker.onVoucherClick(voucherInfoItemMedium.id, voucherInfoItemMedium.displayName.orEmpty())
                                    }
                                    // The route carries both the voucher id and its brand profile
                                    // id, and navigation starts right after the tracking coroutine
                                    // is launched.
                                    navController.navigate(
                                        route = ScreenNavigationRoute.VoucherDetail(
                                            voucherInfoItemMedium.id,
                                            voucherInfoItemMedium.brandProfileId
                                        )
                                    )
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}
