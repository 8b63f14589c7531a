/*
 * Sealed set of one-shot navigation signals for the voucher-to-buy detail screen: going back,
 * opening a brand profile, or opening checkout.
 */
package my.com.dorrevia.near_me.domain.voucher_to_buy

import my.com.dorrevia.plugin_base.mvi.model.OneTimeEvent

/**
 * One-time events for the voucher-to-buy detail screen.
 */
sealed class VoucherToBuyDetailOneTimeEvent : OneTimeEvent {

    /**
     * A plain class rather than a data object, so two instances compare equal only if they are the
     * same object.
     */
    class NavigateBack: VoucherToBuyDetailOneTimeEvent()

    data class NavigateToBrandProfile(val bId:String): VoucherToBuyDetailOneTimeEvent()

    data class NavigateToCheckout(val voucherId: String, val voucherInfoJson: String): VoucherToBuyDetailOneTimeEvent()
}
