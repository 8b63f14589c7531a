package my.com.dorrevia.near_me.ui.voucher

import my.com.dorrevia.plugin_base.mvi.model.UiEvent

// Reference to sendEvent bound to the given view model.
private fun nmVoucherDetailSendEvent(viewModel: VoucherDetailViewModel): (UiEvent) -> Unit =
    viewModel::sendEvent
