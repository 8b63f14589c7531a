/*
 * Cashier states: Failure wraps a CashierErrorState, while PaySuccess carries the OrderInfo plus
 * the isPpuPay flag.
 */
package my.com.dorrevia.transportation.card.ui.order.review

import my.com.dorrevia.transportation.rfid.data.model.OrderInfo

sealed interface CashierState {

    object Loading : CashierState

    object Success : CashierState

    data class Failure(val errorState: CashierErrorState) : CashierState

    data class PaySuccess(
        val orderInfo: OrderInfo, val isPpuPay: Boolean
    ) : CashierState

}
