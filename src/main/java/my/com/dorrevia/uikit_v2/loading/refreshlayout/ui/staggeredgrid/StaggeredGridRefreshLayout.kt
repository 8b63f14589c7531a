/*
 * Shows a paged staggered grid with pull-to-refresh and load-more. Nullable arguments are first
 * resolved to defaults. Refresh, pagination and placeholder handling are handed to
 * ComposeRefreshLayout, and the grid itself is drawn in that layout's content slot by
 * LazyVerticalStaggeredGridContent. The refresh state and footer state that ComposeRefreshLayout
 * supplies flow into that slot, and both layers receive the same config, grid state, items and
 * pagination state.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.staggeredgrid

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import my.com.dorrevia.uikit_v2.loading.indicator.domain.model.IndicatorType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingConfig
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingFooterState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingListType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.i18n.IRefreshLayoutI18n
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.ComposeRefreshLayout
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.SmartSwipeRefreshState

/**
 * 瀑布流列表显示
 * ComposeRefreshLayout 处理刷新与加载，内容由 LazyVerticalStaggeredGridContent 展示
 */
@Composable
fun <T> StaggeredGridRefreshLayout(
    modifier: Modifier? = Modifier,
    config: PagingConfig? = PagingConfig(),
    isEnabled: Boolean = false,
    state: LazyStaggeredGridState? = rememberLazyStaggeredGridState(),
    items: List<T>,
    i18n: IRefreshLayoutI18n? = null,
    pagingActionEvent: PagingActionEvent,
    backgroundColor: Color = Color.Transparent,
    contentColor: Color,
    indicatorType: IndicatorType,
    grid: PagingListType.LazyVerticalStaggeredGrid? = PagingListType.LazyVerticalStaggeredGrid(),
    paginationState: PaginationState,
    showIndicator: Boolean = true,
    itemContent: LazyStaggeredGridScope.(List<T>) -> Unit,
) {

    // A null config falls back to a fresh PagingConfig, and this one resolved value is passed to
    // both the layout and the grid content.
    val pagingConfig = config ?: PagingConfig()
    // A null state is replaced by a remembered grid state, and that single state object is handed
    // to both ComposeRefreshLayout and the grid content.
    val gridState = state ?: rememberLazyStaggeredGridState()
    // isEnabled feeds both isRefresh and the content's showContent. backgroundColor becomes the
    // header colour and contentColor the layout background. An empty items list turns the
    // placeholder on.
    ComposeRefreshLayout(
        modifier = modifier ?: Modifier,
        isRefresh = isEnabled,
        paginationState = paginationState,
        pagingActionEvent = pagingActionEvent,
        headerColor = backgroundColor,
        backgroundColor = contentColor,
        i18n = i18n,
        indicatorType = indicatorType,
        listState = gridState,
        showPlaceholder = items.isEmpty(),
        pagingConfig = pagingConfig,
    ) { refreshState: SmartSwipeRefreshState, pagingLoadingState: PagingFooterState ->
        LazyVerticalStaggeredGridContent(
            pagingConfig = pagingConfig,
            listState = gridState,
            showContent = isEnabled,
            i18n = i18n,
            pagingListType = grid ?: PagingListType.LazyVerticalStaggeredGrid(),
            smartRefreshState = refreshState,
            pagingFooterState = pagingLoadingState,
            items = items,
            paginationState = paginationState,
            itemContent = { itemContent(it) }
        )
    }
}
