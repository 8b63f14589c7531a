/*
 * Defines the closed set of one-shot events the voucher checkout screen can emit. Most are
 * navigation targets, some carrying an order id, a payment result or a limit type, and one starts
 * a 3DS verification flow. Because the class is sealed, a `when` over these cases can be
 * exhaustive.
 */
package my.com.dorrevia.near_me.domain.voucher_checkout

import my.com.dorrevia.common.verify3ds.model.Verify3dsBean
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.plugin_base.mvi.model.OneTimeEvent

sealed class CheckoutOrderOneTimeEvent: OneTimeEvent {

    data class NavigateToPaymentPending(val orderId: String) : CheckoutOrderOneTimeEvent()

    data class NavigateToOrderDetail(val orderId: String) : CheckoutOrderOneTimeEvent()

    data class NavigateToPaymentSuccess(val paySuccessResult: PaySuccess) : CheckoutOrderOneTimeEvent()

    /**
     * The fail bean is nullable, so a receiver must handle a failure that has no details.
     */
    data class NavigateToPaymentFail(val failedBean: PayFailBean?) : CheckoutOrderOneTimeEvent()

    data object NavigateBack : CheckoutOrderOneTimeEvent()

    data object NavigateToCoolingCode : CheckoutOrderOneTimeEvent()

    data object NavigateToLanding: CheckoutOrderOneTimeEvent()

    data class NavigateToCommonPerLimitError(val type: String) : CheckoutOrderOneTimeEvent()

    data class StartPpu3dsFlow(val verify3dsBean: Verify3dsBean) : CheckoutOrderOneTimeEvent()

}
