/*
 * Renders the brand-profile search results screen and routes every user action back to the view
 * model as an event. State flows one way: the view model's state is collected here, and taps,
 * load-more and filter choices go back through sendEvent. An init event fires whenever the
 * keyword, timestamp or location changes. The column shows a filter chip row, then either a
 * skeleton while loading, the caller's empty content, or a paginated list. A filter sheet is drawn
 * on top, and analytics calls run on a remembered coroutine scope so they never hold up the event
 * that follows them.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import java.util.Locale
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ui.ApiErrorEventObserver
import my.com.dorrevia.common.utils.safePopBackStack
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.ui.screen_search.ScreenSearchI18n
import my.com.dorrevia.near_me.ui.screen_search.SearchPageTracker
import my.com.dorrevia.near_me.ui.screen_search.ui.result.component.SearchResultShopItemLayout
import my.com.dorrevia.near_me.ui.screen_search.ui.result.filter.ScreenSearchFilter
import my.com.dorrevia.near_me.ui.screen_search.ui.result.filter.SearchFilterLayout
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingConfig
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingListType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.CRefreshLayout

@Composable
fun BrandProfileSearchResultLayout(
    navController: NavHostController,
    keyword: String,
    timestamp: Long,
    locationInfo: LocationInfo?,
    modifier: Modifier = Modifier,
    viewModel: BrandProfileSearchResultViewModel = hiltViewModel(),
    onBack: () -> Unit = { navController.safePopBackStack() },
    i18n: ScreenSearchI18n = ScreenSearchI18n(),
    listEmptyContent: @Composable () -> Unit,
) {
    // Collection follows the lifecycle, so by default updates stop while the screen is below
    // STARTED and resume afterwards.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()

    // Any change to one of the three keys cancels and restarts the effect. A new timestamp alone
    // therefore reruns the search: the same keyword "coffee" with a later timestamp sends a fresh
    // OnInit.
    LaunchedEffect(key1 = keyword, key2 = timestamp, key3 = locationInfo) {
        viewModel.sendEvent(BrandProfileSearchResultUiEvent.OnInit(keyword, timestamp, locationInfo))
    }

    // The observer reports through isHandle whether it dealt with the error itself.
    ApiErrorEventObserver(
        navController,
        viewModel.oneTimeErrorEvent,
        onBack = { isHandle ->
            if (!isHandle) {
                // Leaves the screen only when the observer did not handle the error, so handled
                // errors keep the user here.
                onBack()
            }
        }
    )

    // Keying remember on isLoading and the chip list rebuilds the derived state whenever either
    // one is replaced in the view model state.
    val filterState = remember(
        key1 = state.value.isLoading,
        key2 = state.value.filterChipList
    ) {
        derivedStateOf {
            // While loading, every chip is shown unselected. map builds a new list, so the list
            // held in state keeps its selection for when loading ends.
            if (state.value.isLoading) {
                state.value.filterChipList.map { it.copy(isSelected = false) }
            } else {
                state.value.filterChipList
            }
        }
    }

    // Box stacks its children, so ScreenSearchFilter, declared after the Column, is drawn above
    // the results.
    Box {
        Column(modifier = modifier) {
            SearchFilterLayout(
                filterState.value,
                modifier = Modifier.padding(bottom = 16.dp),
                onItemClick = {
                    scope.launch {
                        // The "All" chip is tracked with click name "filter" and a fixed id. Any
                        // other chip uses its own text as click name and its root-locale uppercase
                        // form as the id suffix, so chip "food" gives suffix "FOOD" whatever the
                        // device language. Tracking is launched, so ShowFilterSheet is sent
                        // without waiting for it.
                        val merchantNearMeDataV2 = if (it == "All"){
                            Pair("filter", "TNGAPP.MERCHANTNEARME.VIEW.NEARME-SHOPPAGE-FILTERSHOP")
                        } else{
                            Pair(it, "TNGAPP.MERCHANTNEARME.VIEW.NEARME-SHOPPAGE-${it.uppercase(Locale.ROOT)}")
                        }
                        SearchPageTracker.onViewClick(
                            clickName = merchantNearMeDataV2.first,
                            spmId = merchantNearMeDataV2.second,
                            pageView = "nearMeShopPage"
                        )
                    }
                    viewModel.sendEvent(BrandProfileSearchResultUiEvent.ShowFilterSheet(it))
                }
            )

            // Loading takes priority: results or the empty content appear only after isLoading
            // turns false.
            if (state.value.isLoading) {
                BrandProfileSearchResultSkeleton()
            } else {
                if (state.value.brandProfilesList.isEmpty()) {
                    listEmptyContent()
                } else {
                    // This state is remembered inside the non-empty branch. It is dropped whenever
                    // loading or empty content replaces the list, so a reload starts again at the
                    // top.
                    val listState =
                        rememberLazyListState()
                    // On load-more, the pagination state is set to OnLoadingMore before OnLoadMore
                    // is sent. The view model therefore sees the loading flag before the fetch
                    // request.
                    CRefreshLayout.Vertical.LightRefreshLazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        config = generatePagingConfig(),
                        state = listState,
                        items = state.value.brandProfilesList,
                        pagingActionEvent = PagingActionEvent(
                            onRefreshBlock = {},
                            onLoadingMoreBlock = {
                                viewModel.sendEvent(
                                    BrandProfileSearchResultUiEvent.OnPaginationStateChange(
                                        PaginationState.OnLoadingMore
                                    )
                                )
                                viewModel.sendEvent(BrandProfileSearchResultUiEvent.OnLoadMore)
                            }
                        ),
                        backgroundColor = Color.Transparent,
                        containerColor = Color.Transparent,
                        type = PagingListType.LazyColumnType(
                            contentPadding = PaddingValues(0.dp),
                            verticalArrangement = Arrangement.spacedBy(0.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ),
                        paginationState = state.value.paginationState,
                        enabled = false,
                    ) {
                        // Lazy list keys must be unique, and appending the index keeps them
                        // distinct even when one brand appears twice. For example, id 7 at
                        // positions 2 and 5 gives "7#2" and "7#5".
                        itemsIndexed(
                            it,
                            key = { index, item -> "${item.brandProfileId}#$index" }
                        ) { index, item ->

                            SearchResultShopItemLayout(
                                navController,
                                info = item,
                            )
                        }
                    }
                }
            }
        }


        // Visibility and items come from state, so the sheet opens and closes only through
        // ShowFilterSheet and HideFilterSheet events.
        ScreenSearchFilter(
            isVisible = state.value.isShowFilter,
            defaultSortOptionValue = viewModel.defaultSortOptionValue,
            filterItemList = state.value.showFilterList,
            onDismiss = {
                viewModel.sendEvent(BrandProfileSearchResultUiEvent.HideFilterSheet)
            },
            onConfirm = { 
                scope.launch {
                    // With exactly one selected item, the tracking id and page view come from that
                    // item's filterId, so reading it[0] is within bounds. An empty list or several
                    // items use the generic filter-page ids. The selection is then sent to the
                    // view model as a new mutable list.
                    if (it.size == 1){
                        SearchPageTracker.onFilterApplyClick(
                            clickName = "apply",
                            filterItemList = it,
                            spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME--${it[0].filterId.uppercase(Locale.ROOT)}SHOPDRAWER",
                            pageView =  "${it[0].filterId}ShopDrawer",
                        )
                    } else{
                        SearchPageTracker.onFilterApplyClick(
                            clickName = "apply",
                            filterItemList = it,
                            spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME--SHOPFILTERPAGE",
                            pageView = "filterShopPage",
                        )
                    }
                }
                viewModel.sendEvent(BrandProfileSearchResultUiEvent.OnFilterChange(it.toMutableList()))
            },
            i18n = i18n
        )


    }
}

/**
 * Shows only the theme and a grey background box; it does not call BrandProfileSearchResultLayout.
 */
@Preview
@Composable
fun SearchResultLayoutPreview() {
    TngdAppTheme {
        Box(modifier = Modifier.background(Color(0xFFECECEC))) {
        }
    }
}

/**
 * Called during composition, so each recomposition of the list builds a new config whose list
 * modifier fills the available space.
 */
@Composable
private fun generatePagingConfig(): PagingConfig {
    return PagingConfig(
        lazyListModifier = Modifier
            .fillMaxSize(),
    )
}
