/*
 * Suspending wrapper that forwards a T&C click to VoucherRedeemTracker.onTNCClick.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

internal suspend fun tncClickAction() = VoucherRedeemTracker.onTNCClick()
