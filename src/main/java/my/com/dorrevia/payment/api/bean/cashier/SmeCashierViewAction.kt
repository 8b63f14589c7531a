/*
 * SME cashier navigation has a single action: open payment for a given order model.
 */
package my.com.dorrevia.payment.api.bean.cashier

sealed class SmeCashierViewAction {

    data class GoToPayment(
        val paymentOrder: CashierOrderModel
    ) : SmeCashierViewAction()

}
