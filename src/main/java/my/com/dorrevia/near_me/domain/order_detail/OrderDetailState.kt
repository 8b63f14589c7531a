/*
 * Models an order detail screen as one immutable UiState: order fields and voucher lists, with the
 * display total formatted from totalPayment and currency on each read.
 */
package my.com.dorrevia.near_me.domain.order_detail

import javax.annotation.concurrent.Immutable

import my.com.dorrevia.near_me.data.dto.VoucherInfo
import my.com.dorrevia.near_me.domain.voucher_to_buy.formatPrice
import my.com.dorrevia.plugin_base.mvi.model.UiState

/**
 * Every field has a default, so OrderDetailState() is a non-loading SUCCESS state with zero total
 * and empty strings and lists.
 */
@Immutable
data class OrderDetailState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val orderStatus: OrderStatus = OrderStatus.SUCCESS,
    val validateTime: String = "",
    val orderId: String = "",
    val createdTime: String = "",
    val paymentMethod: String = "",
    val currency: String = "",
    val totalPayment: Double = 0.0,
    val voucherId: String = "",
    val voucherList: List<OrderDetailVoucherInfoState> = emptyList(),
    val exploreMoreVouchers: List<VoucherInfo> = emptyList(),
    val excludeVoucherIds: List<String> = emptyList(),
) : UiState {

    /** Formatted total order payment amount. */
    val totalPaymentDisplay: String get() = formatPrice(totalPayment, currency)
}
