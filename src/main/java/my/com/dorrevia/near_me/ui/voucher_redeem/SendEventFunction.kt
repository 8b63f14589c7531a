/*
 * Builds a callback that hands each UiEvent to the given view model's sendEvent.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

import my.com.dorrevia.plugin_base.mvi.model.UiEvent

internal fun sendEventFunction(viewModel: VoucherRedeemViewModel): (UiEvent) -> Unit {
    return { event: UiEvent -> viewModel.sendEvent(event) }
}
