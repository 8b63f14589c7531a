/*
 * Closed set of cashier outcomes: success and pending both carry a PaySuccess, failure carries a
 * PayFailBean, and a 3DS redirect pairs the redirect info with a non-null cashier order id.
 */
package my.com.dorrevia.payment.api.bean.cashier

import my.com.dorrevia.common.model.CashierRedirectInfo
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PaySuccess

sealed class CashierViewEvent {
    // 支付成功
    data class PaymentSuccess(val paymentResult: PaySuccess) : CashierViewEvent()

    // 支付pending
    data class PaymentPending(val paymentResult: PaySuccess) : CashierViewEvent()

    // 支付失败
    data class PaymentFail(val failBean: PayFailBean) : CashierViewEvent()

    // 重定向至3ds
    data class RedirectTo3ds(
        val cashierRedirectInfo: CashierRedirectInfo,
        val cashierOrderId: String
    ) : CashierViewEvent()
}
