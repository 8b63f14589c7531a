/*
 * Screen state for the brand-profile search results, holding the loading and filter-sheet flags
 * plus the filter, chip and brand-profile lists in one value.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile

import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.near_me.ui.screen_search.data.dto.BrandProfileItemInfo
import my.com.dorrevia.near_me.ui.screen_search.data.dto.FilterItemInfo
import my.com.dorrevia.near_me.ui.screen_search.ui.result.filter.FilterChip
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

data class BrandProfileSearchResultUiState(
    val isLoading: Boolean,
    val paginationState: PaginationState = PaginationState.Idle,
    val isShowFilter: Boolean,
    val showFilterList: MutableList<FilterItemInfo>,
    val filterChipList: MutableList<FilterChip>,
    val brandProfilesList: MutableList<BrandProfileItemInfo>,
) : UiState
