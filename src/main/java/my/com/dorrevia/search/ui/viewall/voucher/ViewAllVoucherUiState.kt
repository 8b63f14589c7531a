/*
 * Holds the view-all voucher screen's state. The defaults describe an idle screen that is not
 * loading and has no vouchers yet.
 */
package my.com.dorrevia.search.ui.viewall.voucher

import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.search.ui.result.domain.VoucherItemData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

data class ViewAllVoucherUiState(
    val isLoading: Boolean = false,
    val paginationState: PaginationState = PaginationState.Idle,
    val vouchers: List<VoucherItemData> = emptyList()
) : UiState
