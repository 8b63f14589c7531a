/*
 * Renders a paged vertical staggered grid whose layout settings come from the paging config and
 * the staggered-grid list type, then lets shared paging helpers decide whether the caller's items
 * appear and what footer row follows them. The composable forwards the scroll state, the
 * pagination and footer states and the item count to pagingLastRowItemHandler, which chooses the
 * footer content and passes it back as a slot that the grid places in one full-width item. A
 * separate extension on the grid state reports whether the last visible item is near the end of
 * the list, based on a caller-supplied buffer.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.staggeredgrid

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.LazyListUtils
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingConfig
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingFooterState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingListType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.i18n.IRefreshLayoutI18n
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.isShowListingContent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.pagingLastRowItemHandler
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.SmartSwipeRefreshState

@Composable
fun <T> LazyVerticalStaggeredGridContent(
    listState: LazyStaggeredGridState,
    showContent: Boolean,
    pagingConfig: PagingConfig,
    i18n: IRefreshLayoutI18n? = null,
    pagingFooterState: PagingFooterState,
    paginationState: PaginationState,
    pagingListType: PagingListType.LazyVerticalStaggeredGrid,
    items: List<T>,
    smartRefreshState: SmartSwipeRefreshState,
    overscrollEnabled: Boolean = true,
    itemContent: LazyStaggeredGridScope.(items: List<T>) -> Unit,
) {
    // The modifier comes from the shared paging config, but every other layout setting is taken
    // from the staggered-grid list type, so both must be set to change how the grid looks.
    val modifier = pagingConfig.lazyListModifier
    val columns = pagingListType.columns
    val contentPadding = pagingListType.contentPadding
    val reverseLayout = pagingListType.reverseLayout
    val verticalItemSpacing = pagingListType.verticalItemSpacing
    val horizontalArrangement = pagingListType.horizontalArrangement
    val userScrollEnabled = pagingListType.userScrollEnabled

    // Passing null as the overscroll effect turns off the stretch or glow shown when the user
    // scrolls past either edge.
    val overscrollEffect = if (overscrollEnabled) {
        rememberOverscrollEffect()
    } else {
        null
    }

    LazyVerticalStaggeredGrid(
        columns = columns,
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        verticalItemSpacing = verticalItemSpacing,
        horizontalArrangement = horizontalArrangement,
        userScrollEnabled = userScrollEnabled,
        overscrollEffect = overscrollEffect,
    ) {
        // Only the caller's items are gated here; the footer handler below is always called, so a
        // loading, empty or error row can appear even when the list content is hidden.
        if (isShowListingContent(paginationState, showContent)) {
            itemContent.invoke(this, items)
        }
        val isEmpty = items.isEmpty()
        val isLoadable = pagingConfig.isAllowedLoadMore
        // The footer row spans the full width of the grid
        pagingLastRowItemHandler(
            pagingFooterState = pagingFooterState,
            smartRefreshState = smartRefreshState,
            customI18n = i18n,
            paginationState = paginationState,
            isItemEmpty = isEmpty,
            canScrollToBottom = listState.canScrollBackward,
            isAllowedLoadMore = isLoadable,
        ) { lastRowItem ->
            item(span = StaggeredGridItemSpan.FullLine) {
                lastRowItem()
            }
        }
    }
}

/**
 * The check uses only the index of the last visible item and the total item count, so it does not
 * depend on how the items are spread across columns; it returns false whenever nothing is laid
 * out, such as on the first frame or for an empty grid.
 */
fun LazyStaggeredGridState.reachedBottom(buffer: Int): Boolean {
    val lastVisibleItem: LazyStaggeredGridItemInfo? = layoutInfo.visibleItemsInfo.lastOrNull()
    return if (lastVisibleItem != null) {
        LazyListUtils.isReachedBottom(lastVisibleItem.index, layoutInfo.totalItemsCount, buffer)
    } else {
        false
    }
}
