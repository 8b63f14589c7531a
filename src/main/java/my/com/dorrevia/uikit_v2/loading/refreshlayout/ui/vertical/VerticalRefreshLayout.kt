/*
 * Provides two composable overloads of a vertical refresh layout, one for a list of items and one
 * for a single nullable item. Each forwards its settings to ComposeRefreshLayout, then renders
 * through the matching LazyColumnContent overload inside the content lambda that receives the
 * refresh state. Both calls get the same listState, config and paginationState objects, so the
 * outer layout and the inner column share one scroll state and one pagination state. Which
 * overload runs depends on whether the caller passes items or item.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.vertical

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import my.com.dorrevia.uikit_v2.loading.indicator.domain.model.IndicatorType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingConfig
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingListType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.i18n.IRefreshLayoutI18n
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.ComposeRefreshLayout

/**
 * Vertical list scroll refresh layout
 *
 */
@Composable
fun <T> VerticalRefreshLayout(
    modifier: Modifier = Modifier,
    config: PagingConfig = PagingConfig(),
    enabled: Boolean = false,
    listState: LazyListState = rememberLazyListState(),
    items: List<T>,
    i18n: IRefreshLayoutI18n? = null,
    pagingActionEvent: PagingActionEvent,
    containerColor: Color = Color.Transparent,
    contentColor: Color,
    indicatorType: IndicatorType,
    lazyColumnType: PagingListType.LazyColumnType = PagingListType.LazyColumnType(),
    paginationState: PaginationState,
    isFooterEnabled: Boolean = true,
    itemContent: LazyListScope.(List<T>) -> Unit,
) {
    // Parameter names change on the way in: enabled becomes isRefresh, containerColor becomes
    // headerColor and contentColor becomes backgroundColor. showPlaceholder is true only when the
    // list is empty, so a list of zero items asks for the placeholder while a list of one item
    // does not. The lambda passes both refreshState and pagingLoadingState on to
    // LazyColumnContent, together with i18n.
    ComposeRefreshLayout(
        modifier = modifier,
        isRefresh = enabled,
        paginationState = paginationState,
        pagingActionEvent = pagingActionEvent,
        headerColor = containerColor,
        backgroundColor = contentColor,
        i18n = i18n,
        indicatorType = indicatorType,
        listState = listState,
        showPlaceholder = items.isEmpty(),
        pagingConfig = config,
    ) { refreshState, pagingLoadingState ->
        LazyColumnContent(
            listState,
            enabled,
            config,
            i18n,
            paginationState,
            lazyColumnType,
            items,
            refreshState,
            pagingLoadingState,
            isFooterEnabled,
            { itemContent(it) }
        )
    }
}

/**
 * Vertical list scroll refresh layout
 *
 */
@Composable
fun <T> VerticalRefreshLayout(
    modifier: Modifier = Modifier,
    config: PagingConfig = PagingConfig(),
    enabled: Boolean = false,
    listState: LazyListState = rememberLazyListState(),
    item: T?,
    containerColor: Color = Color.Transparent,
    contentColor: Color,
    indicatorType: IndicatorType,
    i18n: IRefreshLayoutI18n? = null,
    pagingActionEvent: PagingActionEvent,
    lazyColumnType: PagingListType.LazyColumnType = PagingListType.LazyColumnType(),
    paginationState: PaginationState,
    isFooterEnabled: Boolean = true,
    itemContent: LazyListScope.(T) -> Unit,
) {
    // This uses the same parameter mapping as the list overload, but the placeholder is requested
    // only when item is null. A non-null item counts as content even if it holds no data. The
    // pagingLoadingState argument is ignored here, and this LazyColumnContent call receives
    // pagingActionEvent where the list version passes i18n.
    ComposeRefreshLayout(
        modifier = modifier,
        isRefresh = enabled,
        paginationState = paginationState,
        pagingActionEvent = pagingActionEvent,
        headerColor = containerColor,
        backgroundColor = contentColor,
        i18n = i18n,
        indicatorType = indicatorType,
        listState = listState,
        showPlaceholder = item == null,
        pagingConfig = config,
    ) { refreshState, _ ->
        LazyColumnContent(
            listState,
            enabled,
            config,
            pagingActionEvent,
            paginationState,
            lazyColumnType,
            item,
            refreshState,
            isFooterEnabled,
            { itemContent(it) }
        )
    }
}
