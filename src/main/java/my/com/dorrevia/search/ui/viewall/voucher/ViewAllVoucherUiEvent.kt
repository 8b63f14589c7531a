/*
 * Defines the events that drive the view-all voucher screen. One starts a search from a keyword,
 * request id and timestamp, one delivers a loaded page of vouchers with its pagination state, and
 * the rest ask for refresh, more items or a pagination change.
 */
package my.com.dorrevia.search.ui.viewall.voucher

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.search.ui.result.domain.VoucherItemData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

sealed class ViewAllVoucherUiEvent : UiEvent {
    data class OnInit(
        val keyword: String,
        val timestamp: Long,
        val requestId: String
    ) : ViewAllVoucherUiEvent()

    data class LoadViewAllVoucherData(
        val vouchers: List<VoucherItemData>,
        val paginationState: PaginationState
    ) : ViewAllVoucherUiEvent()

    /**
     * These are objects because they carry no data, so each dispatch reuses one instance.
     */
    object RefreshData : ViewAllVoucherUiEvent()
    object OnLoadMore : ViewAllVoucherUiEvent()

    data class OnPaginationStateChange(val paginationState: PaginationState): ViewAllVoucherUiEvent()
}
