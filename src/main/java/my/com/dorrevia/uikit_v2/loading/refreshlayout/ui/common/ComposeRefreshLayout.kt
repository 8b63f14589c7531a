/*
 * Wraps a caller-supplied list in a swipe layout that handles pull-down refresh and paging, and
 * picks between an error view, a placeholder and the list itself. ComposeRefreshLayout builds and
 * remembers the swipe state and the footer state. It hands both to the caller's itemsContainer and
 * also passes them, with the pagination state, to SmartRefreshComponent and pagingStateHandler.
 * SmartRefreshComponent tracks whether the list is near its end and wires the PagingActionEvent
 * callbacks into SmartSwipeRefresh. HeaderComponent draws the pull-down header from the current
 * refresh flag.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import my.com.dorrevia.uikit_v2.loading.indicator.domain.model.IndicatorType
import my.com.dorrevia.uikit_v2.loading.indicator.domain.model.RefreshLoadingState
import my.com.dorrevia.uikit_v2.loading.indicator.ui.CLoading
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.LazyListUtils
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingConfig
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingFooterState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingLoadType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.RefreshActionType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.i18n.IRefreshLayoutI18n
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.vertical.isShowRefreshPlaceHolder
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.vertical.rememberPagingLoadingState

/**
 * itemsContainer receives the same remembered refresh state and footer state that the layout
 * drives, so the list content works on the same objects as the swipe layout.
 */
@Composable
fun ComposeRefreshLayout(
    modifier: Modifier = Modifier,
    isRefresh: Boolean,
    paginationState: PaginationState,
    pagingActionEvent: PagingActionEvent,
    headerColor: Color,
    backgroundColor: Color,
    i18n: IRefreshLayoutI18n? = null,
    indicatorType: IndicatorType,
    listState: ScrollableState,
    showPlaceholder: Boolean,
    pagingConfig: PagingConfig,
    itemsContainer: @Composable (SmartSwipeRefreshState, PagingFooterState) -> Unit
) {
    // Remembered, so it survives recomposition and is reset only if this composable leaves the
    // tree.
    var hasLoadedMore by remember { mutableStateOf(false) }
    // A new object is built on every composition and is used only as the argument to
    // rememberSmartSwipeRefreshState below.
    val refreshStateBeforeRemember = SmartSwipeRefreshState()
    refreshStateBeforeRemember.enableLoadMore = pagingActionEvent.onLoadingMoreBlock == null
    refreshStateBeforeRemember.enableRefresh = pagingConfig.isAllowedPullDownRefresh
    val refreshState: SmartSwipeRefreshState =
        rememberSmartSwipeRefreshState(
            refreshStateBeforeRemember
        )
    val footerState = rememberPagingLoadingState()
    val content: @Composable () -> Unit = @Composable
    {
        itemsContainer(refreshState, footerState)
    }

    SmartRefreshComponent(
        modifier,
        isRefresh,
        pagingActionEvent,
        refreshState,
        headerColor,
        backgroundColor,
        indicatorType,
        i18n,
        listState,
        pagingConfig,
        footerState,
        paginationState,
        showPlaceholder,
        hasLoadedMore,
        content
    )

    // Gets the same refreshState and footerState instances that SmartRefreshComponent and
    // itemsContainer use, along with the current pagination state.
    pagingStateHandler(
        refreshState,
        isRefresh,
        pagingActionEvent,
        paginationState,
        footerState
    )

    // Writing this state during composition schedules another composition, in which
    // SmartRefreshComponent receives true. Once it is set, the !hasLoadedMore check stops the
    // write from repeating, so it acts as a one-way latch.
    if (!hasLoadedMore && paginationState is PaginationState.OnLoadedPaging<*>) hasLoadedMore = true

}

/**
 * 复杂页面加载占位容器
 */
@Composable
private fun SmartRefreshComponent(
    modifier: Modifier = Modifier,
    isRefresh: Boolean,
    pagingActionEvent: PagingActionEvent,
    refreshState: SmartSwipeRefreshState,
    headerColor: Color,
    backgroundColor: Color,
    indicatorType: IndicatorType,
    i18n: IRefreshLayoutI18n? = null,
    listState: ScrollableState,
    pagingConfig: PagingConfig,
    footerState: PagingFooterState,
    paginationState: PaginationState,
    showPlaceholder: Boolean,
    hasLoadedMore: Boolean,
    content: @Composable () -> Unit,
) {
    // Delegated state, so reading it here recomposes this function whenever its value changes; the
    // threshold index comes from itemIndexForNextPage.
    val reachedBottom by LazyListUtils.rememberIsReachedBottom(
        listState,
        pagingConfig.itemIndexForNextPage,
    )
    val allowedLoadMore = pagingConfig.isAllowedLoadMore

    LoadMorePredicateHandler(
        reachedBottom,
        hasLoadedMore,
        footerState,
        paginationState,
        pagingActionEvent,
        allowedLoadMore,
        listState,
    )

    // Keyed on pagingActionEvent, so SmartSwipeRefresh keeps the same lambda instances until a new
    // event object arrives.
    val onRefresh: suspend () -> Unit = androidx.compose.runtime.remember(pagingActionEvent) {
        {
            pagingActionEvent.onRefreshBlock(RefreshActionType.PULL_DOWN_REFRESH)
        }
    }
    val refreshingBlock: () -> Unit = androidx.compose.runtime.remember(pagingActionEvent) {
        {
            pagingActionEvent.onRefreshingBlock()
        }
    }
    // Also keyed on refreshState, because the lambda writes into it.
    val loadMoreBlock: suspend () -> Unit =
        androidx.compose.runtime.remember(pagingActionEvent, refreshState) {
            {
                pagingActionEvent.onLoadingMoreBlock?.invoke()
                // Runs after the caller's block returns, or at once when no block is set, so
                // load-more ends as Success and is then disabled whatever the callback did.
                refreshState.loadMoreFlag = SmartSwipeStateFlag.Success
                refreshState.enableLoadMore = false
            }
        }
    // The swipe footer is left empty; footerState goes instead to itemsContainer and
    // LoadMorePredicateHandler.
    SmartSwipeRefresh(
        modifier,
        refreshState,
        onRefresh = onRefresh,
        onRefreshing = refreshingBlock,
        onLoadMore = loadMoreBlock,
        headerIndicator = {
            HeaderComponent(
                refreshState.refreshFlag,
                i18n,
                headerColor,
                indicatorType
            )
        },
        footerIndicator = {},
        contentView = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = backgroundColor), contentAlignment = Alignment.TopStart
            ) {
                // The error content shows for an init or refresh that failed, as the listing does, so
                // a failed load-more leaves the list content visible.
                if (isRefresh && paginationState is PaginationState.OnLoadedError && paginationState.loadType != PagingLoadType.LOAD_MORE) {
                    pagingActionEvent.refreshErrorContent(paginationState.paginationErrorState)
                } else if (paginationState.isShowRefreshPlaceHolder(showPlaceholder)) {
                    // Reached only when the error branch does not apply; for example, an
                    // OnLoadedError with loadType LOAD_MORE falls through to this check.
                    pagingActionEvent.refreshPlaceholderContent()
                } else {
                    content()
                }
            }
        })
}

@Composable
fun HeaderComponent(
    refreshFlag: SmartSwipeStateFlag,
    i18n: IRefreshLayoutI18n?,
    headerColor: Color,
    indicatorType: IndicatorType,
) {
    // The header fills the width in headerColor, and the indicator sits centered on a transparent
    // background, so that colour shows through.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(headerColor),
        contentAlignment = Alignment.Center
    ) {
        // The indicator state is derived from the swipe refresh flag by
        // RefreshLoadingState.convertor.
        CLoading.Inline.RefreshLoading(
            Modifier.background(Color.Transparent),
            i18n,
            indicatorType,
            RefreshLoadingState.convertor(refreshFlag)
        )
    }
}

const val REFRESH_LAYOUT_TAG = "TNGD_REFRESH_LAYOUT"
