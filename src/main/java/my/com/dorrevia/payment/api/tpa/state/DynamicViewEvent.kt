/*
 * Defines the closed set of events a dynamic payment view can receive. Data subclasses carry
 * payment beans such as order, cashier, failure or success results, and object subclasses are
 * payload-free signals for loading, closing and limit states.
 */
package my.com.dorrevia.payment.api.tpa.state

import my.com.dorrevia.common.model.CashierRedirectInfo
import my.com.dorrevia.payment.api.bean.InsufficientBalanceResult
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.api.bean.PaymentCashierMainResult
import my.com.dorrevia.payment.api.bean.PaymentCashierOrderResult

/**
 * Because the class is sealed, every subtype is known at compile time, so a `when` over it can be
 * exhaustive without `else`, and adding a subtype makes each such exhaustive `when` fail to
 * compile until it handles the new case.
 */
sealed class DynamicViewEvent {
    data class ErrorPage(val failBean: PayFailBean) : DynamicViewEvent()
    data class CreateOrderSuccess(val cashierOrderResult: PaymentCashierOrderResult) : DynamicViewEvent()
    data class CashierPayStart(val result: PaymentCashierMainResult) : DynamicViewEvent()
    data class InsufficientBalance(
        val balanceResult: InsufficientBalanceResult,
        val cashierOrderResult: PaymentCashierOrderResult,
        val failBean: PayFailBean
    ) : DynamicViewEvent()

    data class ShowDialog(val message: String) : DynamicViewEvent()
    data class PaymentSuccess(val paymentResult: PaySuccess) : DynamicViewEvent()
    data class RedirectTo3ds(
        val cashierRedirectInfo: CashierRedirectInfo,
        val cashierOrderId: String
    ) : DynamicViewEvent()

    data class FastPaymentConfirm(val paymentCashierMainResult: PaymentCashierMainResult) : DynamicViewEvent()
    /**
     * The order id is nullable, so handlers must cope with a cancel that has no merchant order.
     */
    data class CashierMainCancel(val merchantOrderId: String?) : DynamicViewEvent()
    data class CashierMainSuccess(val paymentCashierMainResult: PaymentCashierMainResult) : DynamicViewEvent()
    /**
     * Each object is a single shared instance with no data, so every emission of it is equal to
     * every other.
     */
    object CurrentLimit : DynamicViewEvent()
    object CoolingOffPeriod : DynamicViewEvent()
    object CloseActivity : DynamicViewEvent()
    object ShowLoadingAnimation : DynamicViewEvent()
    object ShowLoading : DynamicViewEvent()
    object HideLoading : DynamicViewEvent()
    /**
     * This uses the same `PaySuccess` payload as `PaymentSuccess`, so only the subtype tells a
     * pending query apart from a completed payment.
     */
    data class CashierPayQueryPending(val paymentResult: PaySuccess) : DynamicViewEvent()
}
