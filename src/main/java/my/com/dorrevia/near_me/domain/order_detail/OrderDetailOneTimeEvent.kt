/*
 * Defines the closed set of one-off side effects the order detail screen can emit, each a
 * navigation or click signal; because the class is sealed, a when over these events can be
 * exhaustive.
 */
package my.com.dorrevia.near_me.domain.order_detail

import my.com.dorrevia.plugin_base.mvi.model.OneTimeEvent

/**
 * One-time side effect events for OrderDetail screen.
 */
sealed class OrderDetailOneTimeEvent : OneTimeEvent {
    data object OnViewMyVoucherClick : OrderDetailOneTimeEvent()
    /**
     * merchantId defaults to null, so callers that have only a voucher id can still build this
     * event.
     */
    data class OnTryAgainClick(
        val voucherId: String,
        val merchantId: String? = null,
    ) : OrderDetailOneTimeEvent()
    data object OnExploreMoreVouchersClick : OrderDetailOneTimeEvent()
    data class ExploreMoreVoucher(
        val voucherId: String,
        val merchantId: String? = null,
    ) : OrderDetailOneTimeEvent()
    /**
     * Unlike the other voucher events, this one also carries the voucher code.
     */
    data class OnNavigateToVoucherRedeem(
        val voucherCode: String,
        val voucherId: String,
        val merchantId: String? = null,
    ) : OrderDetailOneTimeEvent()

    /** Navigate back to voucher detail. */
    data class NavigateBackToVoucherDetail(val inclusive: Boolean) : OrderDetailOneTimeEvent()

    /** Navigate to landing. */
    data object NavigateToLanding : OrderDetailOneTimeEvent()

    /** Navigate back. */
    data object NavigateBack : OrderDetailOneTimeEvent()
}
