/*
 * Suspending wrapper that forwards a back click to VoucherRedeemTracker.onClickBack.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

internal suspend fun clickBackAction() = VoucherRedeemTracker.onClickBack()
