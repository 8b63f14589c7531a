/*
 * Delegates to VoucherDetailTracker.onBackClick from a suspend context, with no extra logic.
 */
package my.com.dorrevia.near_me.ui.voucher

private suspend fun nmVoucherDetailBackClick() {
    VoucherDetailTracker.onBackClick()
}
