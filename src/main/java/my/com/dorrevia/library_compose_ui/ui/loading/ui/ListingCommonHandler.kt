/*
 * Turns paging-state changes into updates on a swipe-refresh state, a paging loading state and the
 * callbacks of a PagingActionEvent. pagingStateHandler dispatches on each PaginationState: it sets
 * refresh flags and the load-more switch, records last-page and loading-more status, and sends
 * load failures through loadMoreErrorHandling, which splits them by load type.
 * LoadMorePredicateHandler is a composable effect that asks for the next page when the list
 * reaches its bottom. pagingLastRowItemHandler reads the same loading state to pick the footer
 * placed after the list items.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.ui

import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.SmartSwipeRefreshState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.SmartSwipeStateFlag
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import my.com.dorrevia.common.pagination.PaginationState
import my.com.dorrevia.common.pagination.PagingError
import my.com.dorrevia.common.pagination.PagingLoadType
import my.com.dorrevia.common.pagination.RefreshActionType
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingActionEvent
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingNetworkResultState

const val PAGING_STATE_HANDLER = "PAGING_STATE_HANDLER"

@Composable
fun LoadMorePredicateHandler(
    reachedBottom: Boolean,
    pagingLoadingState: PagingLoadingState,
    paginationState: PaginationState,
    pagingActionEvent: PagingActionEvent,
    isScrollingDown: Boolean,
) {
    // The effect restarts only when reachedBottom or paginationState changes. On each launch it
    // reads isScrollingDown and pagingLoadingState as they were at that recomposition.
    LaunchedEffect(reachedBottom, paginationState) {
        if (reachedBottom &&
            !pagingLoadingState.isLastPage &&
            !pagingLoadingState.isLoadMoreError
        ) {
            // A request already in progress blocks a new one, so reaching the bottom again during
            // a refresh or load-more sends no duplicate request.
            if (paginationState !is PaginationState.OnRefreshing &&
                paginationState !is PaginationState.OnLoadingMore &&
                isScrollingDown
            ) {
                pagingActionEvent.onLoadingMoreBlock()
            }
        }
    }
}

/**
 * 根据分页控制状态判断是否展示列表内容
 */
fun <T> List<T>.isShowListingContent(
    paginationState: PaginationState,
    isShowErrorContent: Boolean,
): Boolean {
    // Returns false when the list is empty, when the state shows the refresh placeholder, or when
    // error content is shown. So a non-empty list stays hidden while a refresh placeholder is up.
    return isNotEmpty() && !paginationState.isShowRefreshPlaceHolder() && !isShowErrorContent
}

/**
 * Handles a failed load. For INIT and REFRESH it reports a Failure to onRefreshedBlock, resets the
 * loading state only when error content is shown, and sets the refresh flag to Success, which
 * leaves the refresh state. For LOAD_MORE it only marks the load-more error. That error stops
 * LoadMorePredicateHandler from requesting more and selects the error footer.
 */
private fun loadMoreErrorHandling(
    paginationState: PaginationState.OnLoadedError,
    isShowErrorContent: Boolean,
    smartRefreshState: SmartSwipeRefreshState,
    onRefreshedBlock: (PagingNetworkResultState) -> Unit = {},
    pagingLoadingState: PagingLoadingState?,
    loadType: PagingLoadType,
) {
    val paginationErrorState = paginationState.paginationErrorState
    when (loadType) {
        PagingLoadType.INIT,
        PagingLoadType.REFRESH,
        -> {
            onRefreshedBlock(
                PagingNetworkResultState.Failure(
                    PagingError(paginationErrorState),
                ),
            )
            if (isShowErrorContent) {
                pagingLoadingState?.resetToDefault()
            }
            smartRefreshState.refreshFlag = SmartSwipeStateFlag.Success
        }
        PagingLoadType.LOAD_MORE -> {
            pagingLoadingState?.setLoadedMoreError()
        }
    }
}

fun pagingLastRowItemHandler(
    pagingLoadingState: PagingLoadingState,
    pagingActionEvent: PagingActionEvent,
    smartRefreshState: SmartSwipeRefreshState,
    paginationState: PaginationState,
    isItemEmpty: Boolean,
    canScrollToBottom: Boolean,
    itemContainer: (@Composable () -> Unit) -> Unit,
) {
    // While refreshing, nothing is emitted, so no footer appears during a refresh.
    if (paginationState is PaginationState.OnRefreshing) return
    val localLastPage = pagingLoadingState.isLastPage
    val localIsShowLoadMore = pagingLoadingState.isShowLoadMore
    val localIsLoadMoreError = pagingLoadingState.isLoadMoreError

    if (!isItemEmpty) {
        itemContainer {
            when {
                // The order of the checks matters. If the last page is reached but the list cannot
                // scroll to its bottom, this case is skipped and the error or loading footer may
                // show instead.
                pagingLoadingState.isLastPage && canScrollToBottom -> { // 列表可滚动到底部时才展示最后一页内容
                    pagingActionEvent.lastPageContent?.invoke()
                }
                pagingLoadingState.isLoadMoreError -> {
                    pagingActionEvent.loadMoreErrorContent?.invoke()
                    // Turns load-more back on while the error footer is shown, undoing the false
                    // set by pagingStateHandler after a successful load.
                    smartRefreshState.enableLoadMore = true
                }
                else -> {
                    if (pagingLoadingState.isShowLoadMore) {
                        pagingActionEvent.loadMoreContent?.invoke()
                    }
                }
            }
        }
    }
}

/**
 * The caller passes each new paginationState here. A null pagingLoadingState skips every
 * loading-state update but still updates the refresh state and calls the callbacks.
 */
fun pagingStateHandler(
    smartRefreshState: SmartSwipeRefreshState,
    isShowErrorContent: Boolean,
    pagingActionEvent: PagingActionEvent,
    paginationState: PaginationState,
    pagingLoadingState: PagingLoadingState? = null,
) {
    when (paginationState) {
        PaginationState.Idle -> {
            smartRefreshState.refreshFlag = SmartSwipeStateFlag.Success
        }
        PaginationState.OnLoadMore -> {
            // noThings
        }

        is PaginationState.OnLoadedError -> {
            loadMoreErrorHandling(
                paginationState,
                isShowErrorContent,
                smartRefreshState,
                { pagingActionEvent.onRefreshedBlock?.invoke(it) },
                pagingLoadingState,
                paginationState.loadType,
            )
        }

        is PaginationState.OnLoadedPaging<*> -> {
            val loadType = paginationState.loadType
            when (loadType) {
                PagingLoadType.INIT,
                PagingLoadType.REFRESH,
                -> {
                    // Load-more is switched off after every successful load, whatever the load
                    // type.
                    smartRefreshState.enableLoadMore = false
                    smartRefreshState.refreshFlag = SmartSwipeStateFlag.Success
                }
                PagingLoadType.LOAD_MORE -> {
                    smartRefreshState.enableLoadMore = false
                }
            }
            // The stored last-page flag gates both the automatic load-more request and the
            // last-page footer.
            pagingLoadingState?.setIsLastPage(paginationState.isLastPage)
        }

        is PaginationState.OnRefreshing -> {
            smartRefreshState.refreshFlag =
                SmartSwipeStateFlag.Refresh(RefreshActionType.REFRESH)
        }
        PaginationState.OnPullDownRefreshAction -> {}
        is PaginationState.OnRefresh -> {
            // Only this state starts a refresh through the callback. OnRefreshing just shows the
            // refresh flag.
            pagingActionEvent.onRefreshBlock(paginationState.refreshActionType)
        }
        PaginationState.OnLoadingMore -> {
            pagingLoadingState?.setLoadingMore()
        }
    }
}
