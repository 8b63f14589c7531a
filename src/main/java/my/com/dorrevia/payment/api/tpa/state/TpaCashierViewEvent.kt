/*
 * One-off payment outcome events: success carries a PaySuccess, failure a PayFailBean, and PIN
 * risk consultation a nullable business number, while pending carries nothing.
 */
package my.com.dorrevia.payment.api.tpa.state

import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PaySuccess

/**
 * 交互事件密封类
 * 一次性交互，如支付成功、支付失败等
 */
sealed class TpaCashierViewEvent {
    data class PaymentSuccess(val paymentResult: PaySuccess) : TpaCashierViewEvent()         // 支付成功
    object PaymentPending : TpaCashierViewEvent()
    data class PaymentFail(val failBean: PayFailBean) : TpaCashierViewEvent()          // 支付失败
    data class ConsultPinRisk(val businessNo: String?) : TpaCashierViewEvent()          // 咨询 PIN 风险
}
