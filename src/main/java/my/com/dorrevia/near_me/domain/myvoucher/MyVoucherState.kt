/*
 * Holds the UI state of a voucher screen with two tabs, keeping a separate list, pagination state
 * and scroll-to-top flag for each tab so that each tab pages and resets on its own. Both
 * pagination states start as OnRefreshing(true).
 */
package my.com.dorrevia.near_me.domain.myvoucher

import androidx.compose.runtime.Immutable
import my.com.dorrevia.near_me.domain.order_detail.OrderDetailVoucherInfoState
import my.com.dorrevia.plugin_base.mvi.model.UiState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

/**
 * Compose may treat instances as unchanging, so every update must be a new copy.
 */
@Immutable
data class MyVoucherState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val selectedTabIndex: Int = 0,
    val toUseVoucherList: List<OrderDetailVoucherInfoState> = emptyList(),
    val usedExpiredVoucherList: List<OrderDetailVoucherInfoState> = emptyList(),
    val toUsePaginationState: PaginationState = PaginationState.OnRefreshing(true),
    val usedExpiredPaginationState: PaginationState = PaginationState.OnRefreshing(true),
    val toUseShouldScrollToTop: Boolean = false,
    val usedShouldScrollToTop: Boolean = false
) : UiState
