/*
 * Renders paged vertical lists with LazyColumn, in two forms: a list of items followed by a footer
 * row, or one nullable item followed by paging-state content. Both forms build the same LazyColumn
 * from PagingConfig and the LazyColumnType settings, then emit content in order with the paging
 * row last. The extension helpers decide whether a refresh placeholder shows and whether the list
 * is near its end. rememberPagingLoadingState supplies the PagingFooterState that the list
 * overload expects.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.vertical

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.LazyListUtils
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingConfig
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingFooterState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingListType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.i18n.IRefreshLayoutI18n
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.isShowListingContent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.pagingLastRowItemHandler
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.pagingStateHandler
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.SmartSwipeRefreshState

@Composable
fun <T> LazyColumnContent(
    listState: LazyListState,
    showContent: Boolean,
    pagingConfig: PagingConfig,
    i18n: IRefreshLayoutI18n? = null,
    paginationState: PaginationState,
    pagingListType: PagingListType.LazyColumnType,
    items: List<T>,
    smartRefreshState: SmartSwipeRefreshState,
    pagingFooterState: PagingFooterState,
    overscrollEnabled: Boolean = true,
    itemContent: LazyListScope.(List<T>) -> Unit,
) {
    // A null effect turns overscroll off for this list, and rememberOverscrollEffect is called
    // only when overscroll is enabled.
    val overscrollEffect = if (overscrollEnabled) rememberOverscrollEffect() else null
    LazyColumn(
        modifier = pagingConfig.lazyListModifier,
        state = listState,
        contentPadding = pagingListType.contentPadding,
        reverseLayout = pagingListType.reverseLayout,
        verticalArrangement = pagingListType.verticalArrangement,
        horizontalAlignment = pagingListType.horizontalAlignment,
        userScrollEnabled = pagingListType.userScrollEnabled,
        overscrollEffect = overscrollEffect,
    ) {
        // The item rows can be hidden while the footer below is still emitted, so the footer can
        // appear with no rows above it.
        if (isShowListingContent(paginationState, showContent)) {
            itemContent(items)
        }
        // The footer is emitted after the items, so in a normal layout it is the last row. The
        // itemContainer lambda decides how the handler's row becomes lazy items.
        pagingLastRowItemHandler(
            pagingFooterState = pagingFooterState,
            smartRefreshState = smartRefreshState,
            customI18n = i18n,
            paginationState = paginationState,
            isItemEmpty = items.isEmpty(),
            canScrollToBottom = listState.canScrollBackward,
            isAllowedLoadMore = pagingConfig.isAllowedLoadMore,
            itemContainer = { lastRowItem ->
                item { lastRowItem() }
                if (pagingListType.isEdgeToEdgeEnabled) {
                    // In edge-to-edge mode, this extra item takes the navigation bar inset height,
                    // so the footer can scroll clear of the system bar.
                    item { Spacer(modifier = Modifier.navigationBarsPadding()) }
                }
            },
        )
    }
}

/**
 * Single-object form: a null item emits no content row, and pagingStateHandler still runs after
 * it. showContent is passed on as isShowErrorContent.
 */
@Composable
fun <T> LazyColumnContent(
    listState: LazyListState,
    showContent: Boolean,
    pagingConfig: PagingConfig,
    pagingActionEvent: PagingActionEvent,
    paginationState: PaginationState,
    pagingListType: PagingListType.LazyColumnType,
    item: T?,
    smartRefreshState: SmartSwipeRefreshState,
    overscrollEnabled: Boolean = true,
    itemContent: LazyListScope.(T) -> Unit,
) {
    val overscrollEffect = if (overscrollEnabled) rememberOverscrollEffect() else null
    LazyColumn(
        modifier = pagingConfig.lazyListModifier,
        state = listState,
        contentPadding = pagingListType.contentPadding,
        reverseLayout = pagingListType.reverseLayout,
        verticalArrangement = pagingListType.verticalArrangement,
        horizontalAlignment = pagingListType.horizontalAlignment,
        userScrollEnabled = pagingListType.userScrollEnabled,
        overscrollEffect = overscrollEffect,
    ) {
        // Item content
        item?.let {
            itemContent(it)
        }
        pagingStateHandler(
            smartRefreshState = smartRefreshState,
            isShowErrorContent = showContent,
            pagingActionEvent = pagingActionEvent,
            paginationState = paginationState,
        )
    }
}

/**
 * Only the OnRefreshing state can show the placeholder. An explicit flag on that state wins. When
 * the flag is null, the placeholder follows emptiness: OnRefreshing with a null flag and
 * isItemContentEmpty = true returns true, and every other state returns false.
 */
fun PaginationState.isShowRefreshPlaceHolder(isItemContentEmpty: Boolean): Boolean {
    if (this !is PaginationState.OnRefreshing) return false
    return isShowRefreshPlaceHolder ?: isItemContentEmpty
}

/**
 * Returns false when no item is visible, for example in an empty list or before the first layout.
 * Otherwise it passes the last visible index, the total item count and buffer to
 * LazyListUtils.isReachedBottom.
 */
fun LazyListState.reachedBottom(buffer: Int): Boolean {
    val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull() ?: return false
    return LazyListUtils.isReachedBottom(
        lastVisibleItem.index,
        layoutInfo.totalItemsCount,
        buffer
    )
}

/**
 * The state is remembered, so one PagingFooterState survives recomposition of the caller.
 */
@Composable
fun rememberPagingLoadingState() = remember { PagingFooterState() }
