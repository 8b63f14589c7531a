/*
 * Function object that passes each UiEvent unchanged to the view model's sendEvent.
 */
package my.com.dorrevia.near_me.ui.myvoucher

import my.com.dorrevia.plugin_base.mvi.model.UiEvent

private class SendEventReference(
    private val receiver: MyVoucherViewModel,
) : (UiEvent) -> Unit {
    override fun invoke(event: UiEvent) {
        receiver.sendEvent(event)
    }
}
