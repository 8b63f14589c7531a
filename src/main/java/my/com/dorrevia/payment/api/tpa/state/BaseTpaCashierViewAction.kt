/*
 * Actions a TPA cashier screen emits: opening cashier payment for a given payment type, or
 * reporting a risk event result.
 */
package my.com.dorrevia.payment.api.tpa.state

abstract class BaseTpaCashierViewAction {
    data class GoToCashierPay(val tokenId: String = "999999", val type: CashierPaymentType) :BaseTpaCashierViewAction()

    data class SendCashierRiskEvent(val token: String, val success: String, ) : BaseTpaCashierViewAction()

}
