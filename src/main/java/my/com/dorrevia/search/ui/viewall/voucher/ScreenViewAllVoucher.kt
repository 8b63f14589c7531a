/*
 * Shows a paged, two-column list of voucher results for a search keyword, drawn from a view
 * model's state flow. An init event goes to the view model on first composition, and again
 * whenever the keyword, timestamp or request id changes. The view model's state then decides
 * whether a skeleton or the paging list is shown. An error container wraps everything, with retry
 * and back actions. Scrolling near the end sends a pagination-state change and then a load-more
 * event. Each voucher reports a view when it enters composition and reports a click with its
 * one-based position.
 */
package my.com.dorrevia.search.ui.viewall.voucher

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import my.com.dorrevia.search.SearchType
import my.com.dorrevia.search.UniversalSearchPageTracker
import my.com.dorrevia.search.common.error.ErrorStateContainer
import my.com.dorrevia.search.common.multilingual.ISearchI18n
import my.com.dorrevia.search.common.multilingual.SearchI18n
import my.com.dorrevia.search.common.utils.safePopBackStack
import my.com.dorrevia.search.data.searchresult.model.SearchLink
import my.com.dorrevia.search.ui.widget.result.VoucherItemLayout
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingConfig
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingListType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.CRefreshLayout

/**
 * The timestamp is only used as an effect key, so opening the screen again with the same keyword
 * and request id but a new timestamp still starts a fresh load.
 */
@Composable
fun ScreenViewAllVoucher(
    navController: NavHostController,
    keyword: String,
    searchType: SearchType,
    requestId: String,
    timestamp: Long,
    onDeeplink: (SearchLink) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ViewAllVoucherViewModel = hiltViewModel(),
    searchI18n: ISearchI18n = SearchI18n
) {
    // Each new emission from the view model's state recomposes the screen, and every branch below
    // reads from this snapshot.
    val uiState by viewModel.state.collectAsState()
    // This is remembered outside the loading branch, so the scroll position is kept when the list
    // leaves composition for a skeleton and comes back.
    val listState = rememberLazyListState()

    // Recompositions with unchanged keys do not resend OnInit; a change in any key cancels this
    // effect and runs it again.
    LaunchedEffect(keyword, timestamp, requestId) {
        viewModel.sendEvent(ViewAllVoucherUiEvent.OnInit(keyword, timestamp, requestId))
    }

    // Retry sends RefreshData rather than OnInit, so the keyword, timestamp and request id are not
    // passed again on retry.
    ErrorStateContainer(
        holder = viewModel,
        onRetry = {
            viewModel.sendEvent(ViewAllVoucherUiEvent.RefreshData)
        },
        onBack = {
            navController.safePopBackStack()
        },
    ) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // While loading, the skeleton replaces the whole list, including the title row.
            if (uiState.isLoading) {
                ScreenViewAllVoucherSkeleton()
            } else {
                // Pull-down refresh is turned off here, which is why the refresh block below is
                // empty and the only paging action is load-more. The pagination state is set to
                // loading-more before OnLoadMore is sent. Items are chunked into rows, so five
                // vouchers become [[a,b],[c,d],[e]], which is three rows.
                CRefreshLayout.Vertical.LightRefreshLazyColumn(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    config = PagingConfig(
                        lazyListModifier = Modifier
                            .fillMaxSize(),
                        itemIndexForNextPage = 2,
                        needShowLastPage = false,
                        isAllowedPullDownRefresh = false
                    ),
                    type = PagingListType.LazyColumnType(
                        contentPadding = PaddingValues(0.dp),
                        verticalArrangement = Arrangement.spacedBy(0.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        userScrollEnabled = true,
                    ),
                    paginationState = uiState.paginationState,
                    state = listState,
                    // two vouchers per row
                    items = uiState.vouchers.chunked(2),
                    pagingActionEvent = PagingActionEvent(
                        onRefreshBlock = {},
                        onLoadingMoreBlock = {
                            viewModel.sendEvent(ViewAllVoucherUiEvent.OnPaginationStateChange(PaginationState.OnLoadingMore))
                            viewModel.sendEvent(ViewAllVoucherUiEvent.OnLoadMore)
                        },
                    ),
                    containerColor = Color.Transparent,
                    backgroundColor = Color.Transparent,
                ) { groupedItems ->
                    item {
                        // The title is the first lazy item, so it scrolls away with the list
                        // instead of staying pinned.
                        Text(
                            text = searchI18n.resultPageTitleVouchers(),
                            modifier = Modifier
                                .padding(vertical = 16.dp)
                                .fillMaxWidth(),
                            color = cColor().tngdTextStrong,
                            style = cTextStyle().smallTitle
                        )
                    }
                    // Each row holds one chunk of one or two vouchers.
                    items(groupedItems) { list ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // key(prizeId) ties each cell's effect and state to the voucher rather
                            // than its slot in the row.
                            list.forEach { data ->
                                key(data.prizeId) {
                                    // This runs each time the cell enters composition. A voucher
                                    // scrolled out of the lazy window and back in reports another
                                    // view.
                                    LaunchedEffect(Unit) {
                                        // The keyword and search type are the values this screen
                                        // was opened with, not values from the view model state.
                                        UniversalSearchPageTracker.onVoucherItemView(
                                            searchType,
                                            keyword,
                                            true,
                                            data.prizeId
                                        )
                                    }
                                    // weight(1f) gives each cell an equal share of the row width
                                    // after the 8dp gap.
                                    Column(
                                        modifier = Modifier.weight(1f),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // The click position is looked up in the full flat voucher
                                        // list at click time and made one-based. For example, the
                                        // third voucher, the first cell of row two, reports 3.
                                        VoucherItemLayout(
                                            data = data,
                                            modifier = Modifier.clickableWithoutRipple(onClick = {
                                                UniversalSearchPageTracker.onVoucherItemClick(
                                                    searchType,
                                                    keyword,
                                                    true,
                                                    data.prizeId,
                                                    uiState.vouchers.indexOf(data) + 1
                                                )
                                                onDeeplink(data.link)
                                            }),
                                            i18n = searchI18n
                                        )
                                    }
                                }
                            }
                            // Only a trailing odd chunk has one voucher, for example [e] from five
                            // vouchers. This spacer takes the second weight so that the lone card
                            // stays half-width instead of stretching across the row.
                            if (list.size < 2) {
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                }
            }
        }
    }
}
