/*
 * Immutable screen snapshot whose defaults describe an empty, idle page before any load.
 */
package my.com.dorrevia.near_me.ui.valleria.domain

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.common.pagination.PaginationState
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem

/**
 * All fields are vals, so each change needs a new instance, such as one built with copy().
 */
@Immutable
data class ValleRiaState(
    val pageStatus: ScreenStatus = ScreenStatus.Default,
    val reviewItems: List<ValleRiaItem> = emptyList(),
    val paginationState: PaginationState = PaginationState.Idle,
) : UiState
