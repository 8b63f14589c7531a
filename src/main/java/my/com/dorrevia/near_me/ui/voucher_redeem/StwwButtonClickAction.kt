/*
 * Suspending wrapper that forwards the STWW button click to
 * VoucherRedeemTracker.onSTWWButtonClick.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

internal suspend fun stwwButtonClickAction() = VoucherRedeemTracker.onSTWWButtonClick()
