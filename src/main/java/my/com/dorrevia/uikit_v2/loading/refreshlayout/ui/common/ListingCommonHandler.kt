/*
 * Shared paging logic for a refreshable list. It requests the next page at the bottom boundary,
 * appends a footer row whose indicator follows the footer state, and maps each PaginationState
 * onto SmartSwipeRefreshState and PagingFooterState. pagingStateHandler writes the refresh flag,
 * load-more enablement and footer flags. pagingLastRowItemHandler reads the footer flags when its
 * row composes, and LoadMorePredicateHandler reads them to decide whether to fire
 * onLoadingMoreBlock. PagingFooterState is therefore mutable state shared by all three functions.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.loading.indicator.domain.model.LazyLoadingState
import my.com.dorrevia.uikit_v2.loading.indicator.ui.CLoading
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.LazyListUtils
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.ListScrollDirection
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingError
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingFooterState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingLoadType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingNetworkResultState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.RefreshActionType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.i18n.IRefreshLayoutI18n
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.vertical.isShowRefreshPlaceHolder

/**
 * Lays out the footer indicator full width, centred, with 12dp of space above and below.
 */
@Composable
private fun LazyLoadBoxContainer(content: @Composable BoxScope.() -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Composable
private fun LoadMoreFooterComponent(
    state: LazyLoadingState,
    i18n: IRefreshLayoutI18n? = null
) {
    LazyLoadBoxContainer {
        CLoading.Inline.LazyLoading(state = state, i18n = i18n)
    }
}

/**
 * Handles listeners to the bottom boundary, requests the next page when requirements met.
 */
@Composable
fun LoadMorePredicateHandler(
    reachedBottom: Boolean,
    isInitializedRefreshLayout: Boolean,
    pagingFooterState: PagingFooterState,
    paginationState: PaginationState,
    pagingActionEvent: PagingActionEvent,
    isAllowedLoadMore: Boolean,
    listState: ScrollableState
) {
    // Tracking the scroll direction as state lets the effect below restart when the user changes
    // direction.
    val scrollingDirection = LazyListUtils.rememberScrollingDirection(listState)

    // Only reachedBottom and the direction restart the effect. The other parameters are read as
    // they were captured at the recomposition that launched it.
    LaunchedEffect(
        reachedBottom,
        scrollingDirection.value
    ) {
        // Nothing is requested before the refresh layout is initialised, while load-more is
        // disallowed, or away from the bottom.
        if (isInitializedRefreshLayout && isAllowedLoadMore && reachedBottom) {
            // This blocks a second request while a refresh or load-more is in flight, and blocks
            // requests after the last page or after a load-more error. A load-more error keeps
            // blocking until the footer flag is cleared. For example, at the bottom while
            // scrolling Up nothing fires; when the direction changes, the effect reruns and the
            // request is sent.
            if (pagingFooterState.isLastPage.not() &&
                pagingFooterState.isLoadMoreError.not() &&
                paginationState !is PaginationState.OnRefreshing &&
                paginationState !is PaginationState.OnLoadingMore &&
                scrollingDirection.value != ListScrollDirection.Up
            ) {
                pagingActionEvent.onLoadingMoreBlock?.invoke()
            }
        }
    }
}

/**
 * Listing content is hidden while the refresh placeholder shows or while an embedded error
 * replaces it. An OnLoadedError from LOAD_MORE keeps the list visible, because that error appears
 * in the footer instead.
 */
fun isShowListingContent(paginationState: PaginationState, isShowErrorContent: Boolean): Boolean {
    return paginationState.isShowRefreshPlaceHolder(false) == false &&
            paginationState.showEmbeddedErrorContent(isShowErrorContent) == false
}

/**
 * Only INIT and REFRESH failures take over the content area, and only when error content is
 * enabled.
 */
private fun PaginationState.showEmbeddedErrorContent(isShowErrorContent: Boolean): Boolean =
    isShowErrorContent && this is PaginationState.OnLoadedError && this.loadType != PagingLoadType.LOAD_MORE

/**
 * Reports a failed load: init/refresh failures go to [onRefreshedBlock], load-more failures to the footer.
 */
private fun loadMoreErrorHandling(
    paginationState: PaginationState.OnLoadedError,
    isShowErrorContent: Boolean,
    smartRefreshState: SmartSwipeRefreshState,
    onRefreshedBlock: (state: PagingNetworkResultState) -> Unit = {},
    pagingFooterState: PagingFooterState?,
    loadType: PagingLoadType
) {
    val paginationErrorState = paginationState.paginationErrorState
    when (loadType) {
        PagingLoadType.INIT,
        PagingLoadType.REFRESH -> {
            // INIT and REFRESH failures go to the callback wrapped as a PagingError. Setting
            // Success afterwards ends the refresh indicator even though the load failed.
            onRefreshedBlock(PagingNetworkResultState.Failure(PagingError(paginationErrorState)))
            if (isShowErrorContent) {
                pagingFooterState?.resetToDefault()
            }
            smartRefreshState.refreshFlag = SmartSwipeStateFlag.Success
        }

        PagingLoadType.LOAD_MORE -> {
            // The error flag switches the footer to FAILED and stops LoadMorePredicateHandler from
            // requesting more.
            pagingFooterState?.setLoadedMoreError()
        }
    }
}

/**
 * The footer row is added only when the list is not refreshing, load-more is allowed and there are
 * items, so an empty list gets no footer.
 */
fun pagingLastRowItemHandler(
    pagingFooterState: PagingFooterState,
    smartRefreshState: SmartSwipeRefreshState,
    customI18n: IRefreshLayoutI18n? = null,
    paginationState: PaginationState,
    isItemEmpty: Boolean,
    canScrollToBottom: Boolean,
    isAllowedLoadMore: Boolean,
    itemContainer: (content: @Composable () -> Unit) -> Unit
) {
    if (paginationState !is PaginationState.OnRefreshing) {
        if (isAllowedLoadMore) {
            val isLastPage = pagingFooterState.isLastPage
            val isLoadMore = pagingFooterState.isShowLoadMore
            val isLoadError = pagingFooterState.isLoadMoreError
            if (isItemEmpty.not()) {
                itemContainer {
                    // Footer state is read at composition time, not when the item is added
                    val footerState = if (pagingFooterState.isLastPage && canScrollToBottom) {
                        // The order of checks decides which indicator wins. With isLastPage true
                        // and canScrollToBottom false, END is skipped. With no error and no load
                        // running, NOTHING is then shown.
                        LazyLoadingState.END
                    } else if (pagingFooterState.isLoadMoreError) {
                        // Showing FAILED also re-enables load-more on the refresh state, as a side
                        // effect of composing the footer.
                        smartRefreshState.enableLoadMore = true
                        LazyLoadingState.FAILED
                    } else if (pagingFooterState.isShowLoadMore) {
                        LazyLoadingState.LOADING
                    } else if (canScrollToBottom) {
                        LazyLoadingState.DEFAULT
                    } else {
                        LazyLoadingState.NOTHING
                    }
                    LoadMoreFooterComponent(state = footerState, i18n = customI18n)
                }
            }
        }
    }
}

/**
 * Applies a single PaginationState to the refresh and footer states, and forwards refresh requests
 * and refresh failures to the event callbacks.
 */
fun pagingStateHandler(
    smartRefreshState: SmartSwipeRefreshState,
    isShowErrorContent: Boolean,
    pagingActionEvent: PagingActionEvent,
    paginationState: PaginationState,
    pagingFooterState: PagingFooterState? = null
) {
    when (paginationState) {

        // Idle ends any running refresh animation.
        PaginationState.Idle -> smartRefreshState.refreshFlag = SmartSwipeStateFlag.Success

        // OnLoadMore changes nothing here.
        PaginationState.OnLoadMore -> Unit

        is PaginationState.OnLoadedError -> {
            val loadType = paginationState.loadType
            loadMoreErrorHandling(
                paginationState = paginationState,
                isShowErrorContent = isShowErrorContent,
                smartRefreshState = smartRefreshState,
                onRefreshedBlock = { pagingActionEvent.onRefreshedBlock?.invoke(it) },
                pagingFooterState = pagingFooterState,
                loadType = loadType
            )
        }

        is PaginationState.OnLoadedPaging<*> -> {
            val loadType = paginationState.loadType
            when (loadType) {
                PagingLoadType.INIT,
                PagingLoadType.REFRESH -> {
                    // A loaded page always disables load-more on the refresh state. Only INIT and
                    // REFRESH also finish the refresh animation.
                    smartRefreshState.enableLoadMore = false
                    smartRefreshState.refreshFlag = SmartSwipeStateFlag.Success
                }

                PagingLoadType.LOAD_MORE -> {
                    smartRefreshState.enableLoadMore = false
                }
            }
            // The last-page flag comes from the loaded result and is read by the footer and by the
            // load-more predicate.
            pagingFooterState?.setIsLastPage(paginationState.isLastPage)
        }

        is PaginationState.OnRefreshing -> {
            // OnRefreshing starts the refresh indicator with the REFRESH action type.
            smartRefreshState.refreshFlag = SmartSwipeStateFlag.Refresh(RefreshActionType.REFRESH)
        }

        // A pull-down action needs no handling here.
        PaginationState.OnPullDownRefreshAction -> Unit

        is PaginationState.OnRefresh -> pagingActionEvent.onRefreshBlock(paginationState.refreshActionType)

        PaginationState.OnLoadingMore -> {
            // Marking the footer as loading makes the footer row show LOADING on its next
            // composition.
            pagingFooterState?.setLoadingMore()
        }
    }
}
