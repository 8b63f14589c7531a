package my.com.dorrevia.payment.api.tpa.state

import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PaymentSuccessBean

/**
 * 收銀台專屬的Event事件
 */
sealed class GnTpaCashierViewEvent {

    /**
     * 支付中
     */
    object PaymentPending : GnTpaCashierViewEvent()

    /**
     * Pin風控管控
     */
    data class ConsultPinRisk(val businessNo: String?) : GnTpaCashierViewEvent()

    /**
     * 支付成功事件
     */
    data class PaymentSuccess(val paymentResult: PaymentSuccessBean) : GnTpaCashierViewEvent()

    /**
     * 支付失败事件
     */
    data class PaymentFail(val failBean: PayFailBean) : GnTpaCashierViewEvent()
}
