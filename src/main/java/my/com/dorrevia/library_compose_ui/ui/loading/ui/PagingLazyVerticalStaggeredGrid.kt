/*
 * Renders a paged vertical staggered grid and drives load-more requests from its scroll position.
 * A derived flag for nearing the end of the loaded items and the scroll direction go to
 * LoadMorePredicateHandler with the loading and pagination state. The grid body shows the item
 * content when isShowListingContent allows it, followed by a full-width last row supplied by
 * pagingLastRowItemHandler. Layout options come from pagingListType and the modifier from
 * pagingArgs.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.ui

import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.SmartSwipeRefreshState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import my.com.dorrevia.common.pagination.PaginationState
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingActionEvent
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingArgs
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingListType

@Composable
fun <T> LazyVerticalStaggeredGridContent(
    listState: LazyStaggeredGridState,
    showEmptyContent: Boolean,
    pagingArgs: PagingArgs,
    pagingActionEvent: PagingActionEvent,
    pagingLoadingState: PagingLoadingState,
    paginationState: PaginationState,
    pagingListType: PagingListType.LazyVerticalStaggeredGrid,
    items: List<T>,
    smartRefreshState: SmartSwipeRefreshState,
    itemContent: LazyStaggeredGridScope.(List<T>) -> Unit
) {
    // derivedStateOf reads the grid's layout info, so this composable recomposes only when the
    // bottom check flips between true and false, not on every scrolled frame.
    val isReachedBottom by remember {
        derivedStateOf {
            reachedBottom(listState, pagingArgs.itemIndexForNextPage)
        }
    }
    val isScrollingDown by LazyListUtils.rememberIsScrollingDown(listState)
    LoadMorePredicateHandler(
        reachedBottom = isReachedBottom,
        pagingLoadingState = pagingLoadingState,
        paginationState = paginationState,
        pagingActionEvent = pagingActionEvent,
        isScrollingDown = isScrollingDown
    )
    // setup LazyListModifier Args
    val lazyListModifier = pagingArgs.lazyListModifier
    val columns = pagingListType.columns
    val contentPadding = pagingListType.contentPadding
    val reverseLayout = pagingListType.reverseLayout
    val verticalItemSpacing = pagingListType.verticalItemSpacing
    val horizontalArrangement = pagingListType.horizontalArrangement
    val userScrollEnabled = pagingListType.userScrollEnabled
    // The grid content lambda is rebuilt only when one of these keys changes; the layout options
    // above are not keys because they are passed straight to the grid.
    val content: LazyStaggeredGridScope.() -> Unit = remember(
        items,
        paginationState,
        showEmptyContent,
        itemContent,
        pagingLoadingState,
        pagingActionEvent,
        smartRefreshState,
        listState
    ) {
        {
            // main content
            if (items.isShowListingContent(paginationState, showEmptyContent)) {
                itemContent(this, items)
            }
            // canScrollBackward is read each time the grid runs this lambda, telling the last-row
            // handler whether the list can still scroll back toward its start.
            pagingLastRowItemHandler(
                pagingLoadingState,
                pagingActionEvent,
                smartRefreshState,
                paginationState,
                items.isEmpty(),
                listState.canScrollBackward
            ) {
                // FullLine makes the last row span every column instead of sitting in one
                // staggered lane.
                item(span = StaggeredGridItemSpan.FullLine) {
                    it.invoke()
                }
            }
        }
    }

    LazyVerticalStaggeredGrid(
        columns = columns,
        modifier = lazyListModifier,
        state = listState,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        verticalItemSpacing = verticalItemSpacing,
        horizontalArrangement = horizontalArrangement,
        userScrollEnabled = userScrollEnabled,
        content = content,
    )

}

private fun reachedBottom(
    state: LazyStaggeredGridState,
    buffer: Int,
): Boolean {
    // lastOrNull gives null when nothing is visible, such as before the first layout or with no
    // items, and that case reports not reached.
    val lastVisibleItem = state.layoutInfo.visibleItemsInfo.lastOrNull()
    return if (lastVisibleItem != null) {
        LazyListUtils.isReachedBottom(
            lastVisibleItemIndex = lastVisibleItem.index,
            totalItemsCount = state.layoutInfo.totalItemsCount,
            buffer = buffer
        )
    } else {
        false
    }
}
