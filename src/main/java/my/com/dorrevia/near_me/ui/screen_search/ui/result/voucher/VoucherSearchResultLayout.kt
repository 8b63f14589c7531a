/*
 * Shows voucher search results as a row of filter chips above a two-column staggered grid, with a
 * filter sheet drawn on top in the same Box. The parameters feed the view model once through
 * OnInit, and everything drawn afterwards is read from the view model's state flow. Chip taps,
 * load-more, filter confirm and sheet dismiss go back to the view model as events through
 * sendEvent. Tracking calls run in coroutines launched from the composition scope, and voucher
 * taps navigate through the passed NavHostController.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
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
import androidx.navigation.compose.rememberNavController

import kotlinx.coroutines.launch

import my.com.dorrevia.common.navigation.ScreenNavigationRoute
import my.com.dorrevia.common.ui.ApiErrorEventObserver
import my.com.dorrevia.common.utils.safePopBackStack
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.domain.toVoucherShowState
import my.com.dorrevia.near_me.ui.screen_search.ScreenSearchI18n
import my.com.dorrevia.near_me.ui.screen_search.SearchPageTracker
import my.com.dorrevia.near_me.ui.screen_search.ui.result.filter.ScreenSearchFilter
import my.com.dorrevia.near_me.ui.screen_search.ui.result.filter.SearchFilterLayout
import my.com.dorrevia.near_me.ui.widge.explore.VoucherInfoLargeItem
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingConfig
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingListType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.CRefreshLayout

/**
 * The keyword and timestamp both key the init effect, so passing a new timestamp with the same
 * keyword sends OnInit again. listEmptyContent is shown only after loading has finished and the
 * voucher list is empty.
 */
@Composable
fun VoucherSearchResultLayout(
    navController: NavHostController,
    keyword: String,
    timestamp: Long,
    locationInfo: LocationInfo?,
    modifier: Modifier = Modifier,
    viewModel: VoucherSearchResultViewModel = hiltViewModel(),
    onBack: () -> Unit = { navController.safePopBackStack() },
    i18n: ScreenSearchI18n = ScreenSearchI18n(),
    listEmptyContent: @Composable () -> Unit,
) {
    // The flow is collected only while the lifecycle is at least STARTED, so state updates are not
    // drawn while the screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Coroutines in this scope are cancelled when the layout leaves composition, so a pending
    // tracking call can be dropped on navigation.
    val scope = rememberCoroutineScope()

    // Runs on first composition and again whenever any of the three keys changes. Recomposing with
    // equal values does not send the event again.
    LaunchedEffect(keyword, timestamp, locationInfo) {
        viewModel.sendEvent(VoucherSearchResultUiEvent.OnInit(keyword, timestamp, locationInfo))
    }

    // When the observer passes false, the screen leaves through onBack, which by default calls
    // safePopBackStack on navController.
    ApiErrorEventObserver(navController, viewModel.oneTimeErrorEvent) {
        if (!it) {
            onBack.invoke()
        }
    }

    // While loading, every chip is shown unselected; once loading ends the original
    // chips from state return unchanged. The remember keys rebuild the derived state whenever
    // either input changes.
    val filterChipState by remember(
        state.isLoading, state.filterChipList,
    ) {
        // map with copy builds new chip objects, so the chips held in state keep their own
        // isSelected values.
        derivedStateOf {
            if (state.isLoading) {
                state.filterChipList.map {
                    it.copy(isSelected = false)
                }
            } else {
                state.filterChipList
            }
        }
    }
    // Children of the Box are stacked in order, so the filter sheet declared after the Column is
    // drawn above the list.
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // ======= filter  list =======
            SearchFilterLayout(
                chips = filterChipState,
                modifier = Modifier.padding(bottom = 16.dp),
                onItemClick = {
                    scope.launch {
                        // Example: tapping "All" tracks clickName "filter" with spm suffix
                        // FILTERVOUCHER, while tapping "Price" tracks "Price" with suffix PRICE.
                        // The match is exact and case-sensitive, so "all" takes the else branch.
                        // Tracking is launched, so ShowFilterSheet is sent without waiting for it.
                        val mappedItem = if (it == "All") "filter" else it
                        val mappedPage = if (it == "All") "FILTERVOUCHER" else it.uppercase()
                        SearchPageTracker.onViewClick(
                            clickName = mappedItem,
                            spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-VOUCHERPAGE-$mappedPage",
                            pageView = "nearMeVoucherPage",
                        )
                    }

                    viewModel.sendEvent(VoucherSearchResultUiEvent.ShowFilterSheet(it))
                },
            )

            // ============= LIST CONTENT =============
            if (state.isLoading) {
                // While isLoading is true, the skeleton replaces both the empty content and the
                // grid.
                VoucherSearchResultSkeleton(modifier = Modifier.padding(top = 12.dp))
            } else if (state.voucherList.isEmpty()) {
                listEmptyContent.invoke()
            } else {
                // The refresh block is empty, so only load-more reports back. On load-more, two
                // events are sent in order: the pagination state change first, then OnLoadMore.
                // The view model therefore receives OnLoadingMore before the request for the next
                // page.
                CRefreshLayout.Grid.LightRefreshLazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    config = generatePagingConfig(),
                    enabled = false,
                    items = state.voucherList,
                    pagingActionEvent = PagingActionEvent(
                        onRefreshBlock = {},
                        onLoadingMoreBlock = {
                            viewModel.sendEvent(
                                VoucherSearchResultUiEvent.OnPaginationStateChange(
                                    PaginationState.OnLoadingMore,
                                ),
                            )
                            viewModel.sendEvent(VoucherSearchResultUiEvent.OnLoadMore)
                        },
                    ),
                    backgroundColor = Color.Transparent,
                    containerColor = Color.Transparent,
                    gridType = PagingListType.LazyVerticalStaggeredGrid(
                        columns = StaggeredGridCells.Fixed(2),
                        contentPadding = PaddingValues(10.dp, 16.dp, 10.dp),
                        verticalItemSpacing = 16.dp,
                        horizontalArrangement = Arrangement.spacedBy(9.dp),
                    ),
                    paginationState = state.paginationState,
                ) {
                    // The key joins id and index. For example, id "v1" at index 3 gives "v1#3", so
                    // repeated ids at different positions still get distinct keys. An item's key
                    // changes if it moves to another position.
                    itemsIndexed(
                        items = it,
                        key = { index, item ->
                            "${item.id}#$index"
                        },
                    ) { index, item ->
                        key(item.id + index.toString()) {
                            // Each item is converted to its display state on every composition of
                            // that cell.
                            VoucherInfoLargeItem(
                                state = item.toVoucherShowState(),
                                modifier = Modifier.clickableWithoutRipple {
                                    // A null displayName is tracked as an empty string. Navigation
                                    // below runs at once and does not wait for tracking.
                                    scope.launch {
                                        SearchPageTracker.onVoucherClick(
                                            voucherName = item.displayName ?: "",
                                            voucherId = item.id,
                                            pageView = "nearMeVoucherPage",
                                        )
                                    }
                                    // The detail route carries both the voucher id and its
                                    // brandProfileId.
                                    navController.navigate(ScreenNavigationRoute.VoucherDetail(item.id, item.brandProfileId))
                                },
                            )
                        }
                    }
                }
            }
        }

        // =============   Filter Sheet =============
        ScreenSearchFilter(
            isVisible = state.isShowFilter,
            defaultSortOptionValue = viewModel.defaultSortOptionValue,
            filterItemList = state.showFilterList,
            onDismiss = {
                viewModel.sendEvent(VoucherSearchResultUiEvent.HideFilterSheet)
            },
            onConfirm = {
                scope.launch {
                    // Example: a single filter with filterId "sort" gives pageView
                    // "sortVoucherDrawer" and spmId ending "NEARME--SORTVOUCHERDRAWER". An empty
                    // list, or two or more filters, takes the fixed filter-page values, so it[0]
                    // is read only when exactly one item exists. OnFilterChange is sent whichever
                    // branch runs.
                    if (it.size == 1) {
                        val mappedItem = it[0].filterId + "VoucherDrawer"
                        val mappedPage =
                            "TNGAPP.MERCHANTNEARME.VIEW.NEARME--" + it[0].filterId.uppercase() + "VOUCHERDRAWER"
                        SearchPageTracker.onFilterApplyClick(
                            clickName = "apply",
                            filterItemList = it,
                            spmId = mappedPage,
                            pageView = mappedItem,
                        )
                    } else {
                        SearchPageTracker.onFilterApplyClick(
                            clickName = "apply",
                            filterItemList = it,
                            spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME--VOUCHERFILTERPAGE",
                            pageView = "filterVoucherPage",
                        )
                    }
                }
                viewModel.sendEvent(VoucherSearchResultUiEvent.OnFilterChange(it))
            },
            i18n = i18n,
        )
    }
}

/**
 * Paging settings of the voucher grid.
 */
@Composable
private fun generatePagingConfig(): PagingConfig {
    // Only lazyListModifier is set; every other PagingConfig field keeps its default.
    return PagingConfig(
        lazyListModifier = Modifier.fillMaxSize(),
    )
}

/**
 * The trailing lambda is the empty listEmptyContent, and locationInfo is null. The view model,
 * onBack and i18n come from their default arguments.
 */
@Preview
@Composable
fun SearchResultLayoutPreview() {
    TngdAppTheme {
        VoucherSearchResultLayout(
            navController = rememberNavController(),
            keyword = "Fashi",
            timestamp = 0,
            locationInfo = null,
        ) {
        }
    }
}
