/*
 * Holds one immutable snapshot of the voucher search result screen, combining loading, pagination,
 * filter sheet visibility and contents, chips and vouchers; since every field is a val, changes
 * mean copying it.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher

import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.near_me.data.dto.VoucherInfo
import my.com.dorrevia.near_me.ui.screen_search.data.dto.FilterItemInfo
import my.com.dorrevia.near_me.ui.screen_search.ui.result.filter.FilterChip
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

data class VoucherSearchResultUiState(
    val isLoading: Boolean,
    val paginationState: PaginationState = PaginationState.Idle,
    val isShowFilter: Boolean,
    val showFilterList: List<FilterItemInfo>,
    val filterChipList: List<FilterChip>,
    val voucherList: List<VoucherInfo>,
) : UiState
