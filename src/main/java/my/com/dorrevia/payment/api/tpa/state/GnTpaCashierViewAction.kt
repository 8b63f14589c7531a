package my.com.dorrevia.payment.api.tpa.state

/**
 * 收銀台專屬的Action事件
 */
sealed class GnTpaCashierViewAction : BaseTpaCashierViewAction() {
    /**
     * 收銀台跳轉到gntpa支付頁
     */
    data class GoToGnTpaPayment(val tradeNo: String) : GnTpaCashierViewAction()
}
