/*
 * Renders paged vertical lists in Compose. The list overload turns the last visible row into a
 * reached-bottom flag, using the buffer from PagingArgs. It passes that flag, the scroll
 * direction, the loading state and the pagination state to LoadMorePredicateHandler. It then emits
 * the caller's rows and a trailing row chosen by pagingLastRowItemHandler. The single-item
 * overload emits one optional item followed by the rows of pagingStateHandler. Both overloads take
 * the same layout options from PagingArgs and PagingListType.LazyColumnType.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.ui

import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.SmartSwipeRefreshState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import my.com.dorrevia.common.pagination.PaginationState
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingActionEvent
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingArgs
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingListType

@Composable
fun <T> LazyColumnContent(
    listState: LazyListState,
    enabled: Boolean,
    pagingArgs: PagingArgs,
    pagingActionEvent: PagingActionEvent,
    paginationState: PaginationState,
    pagingListType: PagingListType.LazyColumnType,
    items: List<T>,
    smartRefreshState: SmartSwipeRefreshState,
    pagingLoadingState: PagingLoadingState,
    itemContent: LazyListScope.(List<T>) -> Unit,
) {
    // derivedStateOf makes readers of this value recompose only when the Boolean changes, not on
    // every scroll frame that updates layoutInfo.
    val reachedBottomState = remember {
        derivedStateOf {
            listState.reachedBottom(pagingArgs.itemIndexForNextPage)
        }
    }
    val isScrollingDown = LazyListUtils.rememberIsScrollingDown(listState)
    LoadMorePredicateHandler(
        reachedBottomState.value,
        pagingLoadingState,
        paginationState,
        pagingActionEvent,
        isScrollingDown.value
    )
    LazyColumn(
        modifier = pagingArgs.lazyListModifier,
        state = listState,
        contentPadding = pagingListType.contentPadding,
        reverseLayout = pagingListType.reverseLayout,
        verticalArrangement = pagingListType.verticalArrangement,
        horizontalAlignment = pagingListType.horizontalAlignment,
        userScrollEnabled = pagingListType.userScrollEnabled,
    ) {
        // When isShowListingContent rejects the items for this state and enabled flag, only the
        // trailing row below is still emitted.
        if (items.isShowListingContent(paginationState, enabled)) {
            itemContent.invoke(this, items)
        }
        // The handler is told whether the list is empty and whether the user can scroll back. It
        // passes the row it picks to this lambda, which adds it as one more item at the end.
        pagingLastRowItemHandler(
            pagingLoadingState,
            pagingActionEvent,
            smartRefreshState,
            paginationState,
            items.isEmpty(),
            listState.canScrollBackward,
        ) { rowItem ->
            item { rowItem.invoke() }
            if (pagingListType.isEdgeToEdgeEnabled) {
                // extra bottom space so the last row clears the navigation bar
                item { Spacer(modifier = Modifier.navigationBarsPadding()) }
            }
        }
    }
}

@Composable
fun <T> LazyColumnContent(
    listState: LazyListState,
    enabled: Boolean,
    pagingArgs: PagingArgs,
    pagingActionEvent: PagingActionEvent,
    paginationState: PaginationState,
    pagingListType: PagingListType.LazyColumnType,
    item: T?,
    smartRefreshState: SmartSwipeRefreshState,
    itemContent: LazyListScope.(T) -> Unit,
) {
    LazyColumn(
        modifier = pagingArgs.lazyListModifier,
        state = listState,
        contentPadding = pagingListType.contentPadding,
        reverseLayout = pagingListType.reverseLayout,
        verticalArrangement = pagingListType.verticalArrangement,
        horizontalAlignment = pagingListType.horizontalAlignment,
        userScrollEnabled = pagingListType.userScrollEnabled
    ) {
        // A null item leaves only the rows that pagingStateHandler adds for the current state.
        if (item != null) {
            itemContent.invoke(this, item)
        }
        pagingStateHandler(
            smartRefreshState,
            enabled,
            pagingActionEvent,
            paginationState
        )
    }
}

/**
 * Only the OnRefreshing state can ask for a refresh placeholder, through its own flag; every other
 * state yields false.
 */
fun PaginationState.isShowRefreshPlaceHolder(): Boolean {
    when (this) {
        is PaginationState.OnRefreshing -> {
            return this.isShowRefreshPlaceHolder
        }
        else -> {
            return false
        }
    }
}

/**
 * remember has no keys, so the same PagingLoadingState survives recompositions and is recreated
 * only when this call leaves and re-enters composition.
 */
@Composable
fun rememberPagingLoadingState(): PagingLoadingState {
    return remember {
        PagingLoadingState()
    }
}

/**
 * Yields false when no row is visible, such as before the first layout or for an empty list.
 * Otherwise the last visible index, the total item count and the buffer go to
 * LazyListUtils.isReachedBottom.
 */
private fun LazyListState.reachedBottom(buffer: Int): Boolean {
    //最后一个可见item
    val lastVisibleItem = this.layoutInfo.visibleItemsInfo.lastOrNull()
    return if (lastVisibleItem != null) {
        LazyListUtils.isReachedBottom(lastVisibleItem.index, this.layoutInfo.totalItemsCount, buffer)
    } else false
}
