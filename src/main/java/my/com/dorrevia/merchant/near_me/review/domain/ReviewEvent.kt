/*
 * Lists every event the review screen's MVI flow can receive: triggers that carry no data, results
 * that carry items and a PaginationState, and user actions on a single review.
 */
package my.com.dorrevia.merchant.near_me.review.domain

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.common.domain.TabErrorType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

sealed interface ReviewEvent : UiEvent {
    /**
     * These trigger events are classes rather than objects, so each sent instance is distinct and
     * compares equal only to itself.
     */
    class FirstInitRefresh : ReviewEvent

    class RefreshList : ReviewEvent

    class OnPullDownRefresh : ReviewEvent

    class OnLoadMore : ReviewEvent

    /**
     * Result of a refresh, while OnLoadedMore carries the items of a further page.
     */
    data class OnRefreshedList(
        val items: List<ReviewItem>,
        val paginationState: PaginationState
    ) : ReviewEvent

    data class OnLoadedMore(
        val items: List<ReviewItem>,
        val paginationState: PaginationState
    ) : ReviewEvent

    data class PagingStateUpdate(val pagingState: PaginationState) : ReviewEvent

    data class OnRefreshedError(
        val isShowEmbeddedErrorScreen: Boolean,
        val tabErrorType: TabErrorType,
        val paginationState: PaginationState
    ) : ReviewEvent

    /**
     * Carries the review's position together with the item.
     */
    data class ClickLike(val index: Int, val reviewItem: ReviewItem) : ReviewEvent

    data class NavigateTo(val destination: ReviewPage) : ReviewEvent

    data class ClickShare(val review: ReviewItem) : ReviewEvent
}
