/*
 * Holds the explore screen's UI state as one immutable value, so each change produces a new copy.
 */
package my.com.dorrevia.near_me.ui.screen_explore

import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.near_me.ui.screen_explore.domin.RefreshItem
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

/**
 * Defaults give the first frame: loading on, permission assumed granted, no items, pagination
 * idle.
 */
data class ExploreState(
    val isBannerVisible: Boolean = false,
    val isLoading: Boolean = true,
    val paginationState: PaginationState = PaginationState.Idle,
    val isAllowedLoadMore: Boolean = false,
    val refreshItemList: List<RefreshItem> = emptyList(),
    val hasPermission: Boolean = true,
    val showEmptyState: Boolean = false,
) : UiState
