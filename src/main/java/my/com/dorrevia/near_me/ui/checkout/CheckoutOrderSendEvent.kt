/*
 * Wraps CheckoutOrderViewModel.sendEvent as a function object, so it can be passed wherever a
 * (UiEvent) -> Unit callback is expected.
 */
package my.com.dorrevia.near_me.ui.checkout

import my.com.dorrevia.plugin_base.mvi.model.UiEvent

internal class CheckoutOrderSendEvent(private val receiver: CheckoutOrderViewModel) :
    (UiEvent) -> Unit {
    override fun invoke(event: UiEvent) = receiver.sendEvent(event)
}
