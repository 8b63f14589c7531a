/*
 * Suspending wrapper that forwards a T&C link click to VoucherRedeemTracker.onTNCLinkClick.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

internal suspend fun tncLinkClickAction() = VoucherRedeemTracker.onTNCLinkClick()
