/*
 * Lists the events the review screen's MVI flow sends as UiEvent: results that carry reviews and a
 * PaginationState after a refresh or load-more, refresh errors, and user actions such as paging,
 * refreshing, navigating, sharing and liking.
 */
package my.com.dorrevia.near_me.ui.review.domain

import my.com.dorrevia.common.domain.TabErrorType
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

sealed interface ReviewEvent : UiEvent {
    data class PagingStateUpdate(val pagingState: PaginationState) : ReviewEvent
    data class OnRefreshedList(
        val items: List<ReviewItem>,
        val paginationState: PaginationState,
    ) : ReviewEvent

    data class OnLoadedMore(
        val items: List<ReviewItem>,
        val paginationState: PaginationState,
    ) : ReviewEvent

    data class OnRefreshedError(
        val isShowEmbeddedErrorScreen: Boolean,
        val tabErrorType: TabErrorType,
        val paginationState: PaginationState,
    ) : ReviewEvent

    /**
     * Plain classes with no fields compare by identity, so two instances are never equal and each
     * one sent is a distinct event.
     */
    class OnLoadMore : ReviewEvent

    class FirstInitRefresh : ReviewEvent

    data class NavigateTo(val destination: ReviewPage) : ReviewEvent

    class RefreshList : ReviewEvent

    data class ClickShare(val review: ReviewItem) : ReviewEvent
    /**
     * Carries both the list position and the item, so the handler does not need to look one up
     * from the other.
     */
    data class ClickLike(
        val index: Int,
        val reviewItem: ReviewItem,
    ) : ReviewEvent
    class OnPullDownRefresh : ReviewEvent
}
