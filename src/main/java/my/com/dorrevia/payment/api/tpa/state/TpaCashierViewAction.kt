/*
 * Page-specific action extending BaseTpaCashierViewAction; GoToTpaPayment carries a payment type
 * and trade number.
 */
package my.com.dorrevia.payment.api.tpa.state

/**
 * 页面级专属动作事件密封类
 */
sealed class TpaCashierViewAction : BaseTpaCashierViewAction() {
    data class GoToTpaPayment(val type: CashierPaymentType, val tradeNo: String) :
        TpaCashierViewAction()
}
