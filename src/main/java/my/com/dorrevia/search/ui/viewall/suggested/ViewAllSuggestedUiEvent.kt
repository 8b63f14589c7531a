/*
 * Defines the closed set of events for the view-all suggested screen, covering the initial keyword
 * request, refresh, paging and delivery of results.
 */
package my.com.dorrevia.search.ui.viewall.suggested

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.search.ui.result.domain.SuggestedResultItemData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

sealed class ViewAllSuggestedUiEvent : UiEvent{

    /**
     * Carries the search keyword together with the timestamp and request id.
     */
    data class OnInit(
        val keyword: String,
        val timestamp: Long,
        val requestId: String,
    ) : ViewAllSuggestedUiEvent()

    object RefreshData : ViewAllSuggestedUiEvent()

    object OnLoadMore : ViewAllSuggestedUiEvent()

    data class OnPaginationStateChange(val paginationState: PaginationState) : ViewAllSuggestedUiEvent()

    /**
     * Holds the same two values the UI state keeps as suggestedResults and paginationState.
     */
    data class LoadViewAllSuggestedData(
        val suggestedResults: List<SuggestedResultItemData>,
        val paginationState: PaginationState,
    ) : ViewAllSuggestedUiEvent()

}
