/*
 * Suspending wrapper that forwards a view-code button click to
 * VoucherRedeemTracker.onViewCodeButtonClick.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

internal suspend fun viewCodeButtonClickAction() = VoucherRedeemTracker.onViewCodeButtonClick()
