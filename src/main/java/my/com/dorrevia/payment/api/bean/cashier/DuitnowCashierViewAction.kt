/*
 * Navigation actions for the DuitNow cashier: open its main screen from a created order result, or
 * open payment for an order model; both carry the cashier payment type.
 */
package my.com.dorrevia.payment.api.bean.cashier

import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType

sealed class DuitnowCashierViewAction {
    data class GoToDuitnowCashierMain(
        val orderResult: CashierCreateOrderResult,
        val cashierPaymentType: CashierPaymentType
    ) : DuitnowCashierViewAction()

    data class GoToDuitnowPayment(
        val paymentOrder: CashierOrderModel,
        val cashierPaymentType: CashierPaymentType
    ) : DuitnowCashierViewAction()

}
