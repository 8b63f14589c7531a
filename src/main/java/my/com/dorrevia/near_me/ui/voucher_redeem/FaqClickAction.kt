/*
 * Suspending wrapper that forwards a FAQ click to VoucherRedeemTracker.onFAQClick.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

internal suspend fun faqClickAction() = VoucherRedeemTracker.onFAQClick()
