/*
 * One-shot events the voucher redeem screen emits as a sealed type, so handlers can match every
 * case; three navigate elsewhere and one carries copy data.
 */
package my.com.dorrevia.near_me.domain.voucher_redeem

import my.com.dorrevia.plugin_base.mvi.model.OneTimeEvent
import my.com.dorrevia.uikit_v2.toast.controller.ToastHostState

// One Time Event
sealed class VoucherRedeemOneTimeEvent : OneTimeEvent {
    data object NavigateBack : VoucherRedeemOneTimeEvent()

    data object NavigateToMyVoucher : VoucherRedeemOneTimeEvent()

    data class NavigateToBrandProfile(val bId: String) : VoucherRedeemOneTimeEvent()

    /**
     * Bundles the toast text and host state with the code, so the handler gets everything it needs
     * from one event.
     */
    data class CopyVoucherIdFrom(
        val toastStr: String,
        val toastHostState: ToastHostState,
        val voucherCode: String
    ) : VoucherRedeemOneTimeEvent()
}
