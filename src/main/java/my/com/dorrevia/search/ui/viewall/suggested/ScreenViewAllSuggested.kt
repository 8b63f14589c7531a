/*
 * Renders a paged list of suggested search results for one keyword. When keyword, timestamp or
 * requestId change, it sends an init event to the view model, then reads the view model's state.
 * While that state is loading it shows a skeleton; otherwise it shows a refresh-layout lazy column
 * whose load-more callback sends events back to the same view model. The error container around it
 * sends a refresh event on retry and pops the navigation stack on back. Each item click is
 * reported to the page tracker before its link goes to the caller.
 */
package my.com.dorrevia.search.ui.viewall.suggested

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import my.com.dorrevia.search.UniversalSearchPageTracker
import my.com.dorrevia.search.common.error.ErrorStateContainer
import my.com.dorrevia.search.common.multilingual.ISearchI18n
import my.com.dorrevia.search.common.multilingual.SearchI18n
import my.com.dorrevia.search.common.utils.safePopBackStack
import my.com.dorrevia.search.data.searchresult.model.SearchLink
import my.com.dorrevia.search.ui.result.Divider
import my.com.dorrevia.search.ui.widget.result.SuggestedResultItemLayout
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingConfig
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingListType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.CRefreshLayout
import my.com.dorrevia.search.ui.result.domain.SuggestedResultItemData

/**
 * 显示suggest搜索结果
 */
@Composable
fun ScreenViewAllSuggested(
    navController: NavHostController,
    keyword: String,
    requestId: String,
    timestamp: Long,
    onDeeplink: (SearchLink) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ViewAllSuggestedViewModel = hiltViewModel(),
    i18n: ISearchI18n = SearchI18n,
) {
    // Each new state emission recomposes the screen. The list state is remembered here at the top,
    // outside the loading branch, so it is kept while the skeleton replaces the list.
    val uiState by viewModel.state.collectAsState()
    val listState = rememberLazyListState()
    // Plain recomposition does not re-run this effect; it restarts only when a key changes. A new
    // timestamp with the same keyword still sends a fresh init.
    LaunchedEffect(key1 = keyword, key2 = timestamp, key3 = requestId) {
        viewModel.sendEvent(ViewAllSuggestedUiEvent.OnInit(keyword, timestamp, requestId))
    }
    ErrorStateContainer(viewModel, onRetry = {
        viewModel.sendEvent(ViewAllSuggestedUiEvent.RefreshData)
    }, onBack = {
        navController.safePopBackStack()
    }) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The list is not composed at all while loading, so no paging callbacks can fire
            // during that time.
            if (uiState.isLoading) {
                ScreenViewAllSuggestedSkeleton()
            } else {
                // Pull-down refresh is turned off in the config, which is why the refresh block is
                // left empty. Only load-more is wired: it first marks the pagination state as
                // loading more and then asks for the next page.
                CRefreshLayout.Vertical.LightRefreshLazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    config = PagingConfig(
                        lazyListModifier = Modifier.fillMaxSize(),
                        2,
                        isAllowedPullDownRefresh = false,
                        needShowLastPage = false
                    ),
                    false,
                    listState,
                    items = uiState.suggestedResults,
                    pagingActionEvent = PagingActionEvent(onRefreshBlock = { }, onLoadingMoreBlock = {
                        viewModel.sendEvent(ViewAllSuggestedUiEvent.OnPaginationStateChange(PaginationState.OnLoadingMore))
                        viewModel.sendEvent(ViewAllSuggestedUiEvent.OnLoadMore)
                    }),
                    backgroundColor = Color.Transparent,
                    containerColor = Color.Transparent,
                    type = PagingListType.LazyColumnType(
                        contentPadding = PaddingValues(0.dp),
                        verticalArrangement = Arrangement.spacedBy(0.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        userScrollEnabled = true,
                    ),
                    paginationState = uiState.paginationState
                ) { suggestedResultList ->

                    item {
                        // The title is the first lazy item, so it scrolls away with the results
                        // instead of staying pinned.
                        Text(
                            text = i18n.resultPageTitleSuggested(),
                            modifier = Modifier
                                .padding(
                                    vertical = 16.dp
                                )
                                .fillMaxWidth(),
                            color = cColor().tngdTextStrong,
                            style = cTextStyle().smallTitle
                        )
                    }

                    // Keys join moduleId and position, so repeated module ids stay unique. For
                    // example, two items with module id "a" at indexes 0 and 1 get the keys "a_0"
                    // and "a_1".
                    itemsIndexed(
                        suggestedResultList,
                        key = { index, item -> item.moduleId + "_" + index }) { index, item ->
                        Column(modifier = Modifier
                            .fillMaxWidth()
                            .clickableWithoutRipple {
                                // The tracker gets a 1-based position, so the item at index 0 is
                                // reported as 1. The click is logged before the deeplink is handed
                                // off.
                                UniversalSearchPageTracker.onSuggestedResultItemClick(
                                    keyword,
                                    true,
                                    item.moduleId,
                                    index + 1
                                )
                                onDeeplink(item.link)
                            }) {
                            // The Unit key runs this once each time the item enters composition.
                            // An item scrolled out of view and back in is logged as viewed again.
                            LaunchedEffect(Unit) {
                                UniversalSearchPageTracker.onSuggestedResultItemView(keyword, true, item.moduleId)
                            }
                            // Spacing goes only between items and the divider only after non-final
                            // items. With three items, the first has no spacer, and the third has
                            // no divider.
                            if (index > 0) {
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                            SuggestedResultItemLayout(item)
                            if (index < suggestedResultList.lastIndex) {
                                Divider()
                            }
                        }
                    }
                }
            }
        }
    }
}
