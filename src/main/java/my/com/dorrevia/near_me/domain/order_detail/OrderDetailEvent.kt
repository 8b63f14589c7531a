/*
 * Defines the events an order detail screen handles: refresh triggers and their outcomes, voucher
 * clicks and loading control.
 */
package my.com.dorrevia.near_me.domain.order_detail

import my.com.dorrevia.near_me.data.dto.VoucherInfo
import my.com.dorrevia.plugin_base.mvi.model.UiEvent

sealed class OrderDetailEvent : UiEvent {
    /**
     * Carries a complete replacement state, not a partial update.
     */
    data class OnRefreshSuccess(val state: OrderDetailState) : OrderDetailEvent()
    data object OnRefreshError : OrderDetailEvent()
    data object RefreshData : OrderDetailEvent()
    data object FirstInitRefresh : OrderDetailEvent()
    data class OnClickVoucher(val index: Int) : OrderDetailEvent()
    data class OnExploreVouchersSuccess(val voucherList: List<VoucherInfo>) : OrderDetailEvent()
    data object HideLoading : OrderDetailEvent()
}
