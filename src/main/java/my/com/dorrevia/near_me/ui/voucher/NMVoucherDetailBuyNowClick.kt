/*
 * Forwards to VoucherDetailTracker.onBuyNowClick from a suspend context, adding nothing else.
 */
package my.com.dorrevia.near_me.ui.voucher

private suspend fun nmVoucherDetailBuyNowClick() {
    VoucherDetailTracker.onBuyNowClick()
}
