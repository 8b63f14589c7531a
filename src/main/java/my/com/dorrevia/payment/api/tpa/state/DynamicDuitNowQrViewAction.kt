/*
 * User actions from the dynamic DuitNow QR screen, sealed so that a when over them can be
 * exhaustive: going back, or continuing to payment with an order and a payment type.
 */
package my.com.dorrevia.payment.api.tpa.state

import my.com.dorrevia.payment.api.bean.PaymentCashierOrderResult
import my.com.dorrevia.payment.api.bean.PaymentDynamicOrder

sealed class DynamicDuitNowQrViewAction {
    object TitleBackClick: DynamicDuitNowQrViewAction()
    data class GoToPayment(val paymentOrder: PaymentDynamicOrder, val paymentType: PaymentType): DynamicDuitNowQrViewAction()
    /**
     * Unlike GoToPayment, this carries a cashier order result and a top-up scene string instead of
     * a dynamic order.
     */
    data class GoToCashierMainPayment(val topupScene: String, val orderResult: PaymentCashierOrderResult, val paymentType: PaymentType): DynamicDuitNowQrViewAction()

}
