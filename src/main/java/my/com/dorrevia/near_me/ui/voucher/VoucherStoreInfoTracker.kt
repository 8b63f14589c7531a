/*
 * Calls onViewAllOutletClick, then onAllOutletsDrawerView, on VoucherDetailTracker in that order.
 */
package my.com.dorrevia.near_me.ui.voucher

private suspend fun voucherStoreInfoTracker() {
    VoucherDetailTracker.onViewAllOutletClick()
    VoucherDetailTracker.onAllOutletsDrawerView()
}
