/*
 * Suspending wrapper that forwards a swipe-to-redeem gesture to
 * VoucherRedeemTracker.onSwipeToRedeem.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

internal suspend fun swipeToRedeemAction() = VoucherRedeemTracker.onSwipeToRedeem()
