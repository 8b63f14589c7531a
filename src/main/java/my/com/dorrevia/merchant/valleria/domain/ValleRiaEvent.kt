/*
 * Inputs for the review screen: refresh and load-more results with their paging state, paging
 * state changes, opening or removing an item, and load failure.
 */
package my.com.dorrevia.merchant.valleria.domain

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.pagination.PaginationState
import my.com.dorrevia.common.pagination.PagingData
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem

/**
 * Events fed into the screen's state handling, as opposed to the one-shot effects in
 * ValleRiaOneTimeEvent.
 */
sealed class ValleRiaEvent : UiEvent {
    /**
     * Refresh results arrive as a plain list, while OnLoadedMore wraps its items in PagingData.
     */
    data class OnRefreshed(
        val data: List<ValleRiaItem>,
        val pagingState: PaginationState
    ) : ValleRiaEvent()

    data class PagingStateUpdate(
        val pagingState: PaginationState
    ) : ValleRiaEvent()

    data class OpenNext(
        val data: ValleRiaItem,
    ) : ValleRiaEvent()

    data class RemoveItem(
        val data: ValleRiaItem
    ) : ValleRiaEvent()

    data class OnLoadedMore(
        val items: PagingData<ValleRiaItem>,
        val paginationState: PaginationState
    ) : ValleRiaEvent()

    /**
     * Carries no payload and only signals that the next page is wanted.
     */
    object OnLoadMore : ValleRiaEvent()

    object OnReviewLoadFailed : ValleRiaEvent()
}
