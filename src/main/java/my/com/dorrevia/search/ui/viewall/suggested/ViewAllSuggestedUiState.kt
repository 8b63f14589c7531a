/*
 * Immutable snapshot of the view-all suggested screen, whose defaults give a non-loading, idle,
 * empty state before any results arrive.
 */
package my.com.dorrevia.search.ui.viewall.suggested

import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.search.ui.result.domain.SuggestedResultItemData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

data class ViewAllSuggestedUiState(
    val isLoading: Boolean = false,
    val paginationState: PaginationState = PaginationState.Idle,
    val suggestedResults : List<SuggestedResultItemData> = emptyList(),
) : UiState
