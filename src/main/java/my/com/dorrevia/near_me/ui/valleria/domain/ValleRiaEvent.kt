/*
 * Input events for this screen's MVI flow: requests such as OnRefresh and OnLoadMore, each paired
 * with a result event that carries the items and a PaginationState.
 */
package my.com.dorrevia.near_me.ui.valleria.domain

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.pagination.PaginationState
import my.com.dorrevia.common.pagination.PagingData
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem

sealed class ValleRiaEvent : UiEvent {

    object OnRefresh : ValleRiaEvent()

    data class OnRefreshed(
        val data: List<ValleRiaItem>,
        val pagingState: PaginationState,
    ) : ValleRiaEvent()

    data class OpenNext(val data : ValleRiaItem) : ValleRiaEvent()

    /**
     * Internal, so only code in this module can post it, unlike the public events.
     */
    internal data class RemoveItem(val data : ValleRiaItem) : ValleRiaEvent()

    object OnLoadMore : ValleRiaEvent()

    /**
     * Unlike OnRefreshed, which holds a plain List, this result wraps its items in PagingData.
     */
    data class OnLoadedMore(
        val items: PagingData<ValleRiaItem>,
        val paginationState: PaginationState,
    ) : ValleRiaEvent()


    //update page paginationState
    data class PagingStateUpdate(val pagingState: PaginationState) : ValleRiaEvent()

    /**
     * These three objects report request progress, and only the success case carries data.
     */
    object OnApiStart : ValleRiaEvent()

    data class OnApiSuccess(val data: PagingData<ValleRiaItem>) : ValleRiaEvent()

    object OnApiFailed : ValleRiaEvent()
}
