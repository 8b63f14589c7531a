/*
 * Immutable UI state for the pending-review list: the loaded review items and the pagination
 * status, which start empty and Idle.
 */
package my.com.dorrevia.merchant.valleria.domain

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.common.pagination.PaginationState
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem

@Immutable
data class ValleRiaState(
    val reviewItems: List<ValleRiaItem> = emptyList(),
    val paginationState: PaginationState = PaginationState.Idle
): UiState
