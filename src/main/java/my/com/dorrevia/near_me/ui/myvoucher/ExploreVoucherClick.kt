/*
 * Forwards an explore-button tap, with its voucher type, to MyVoucherTracker.
 */
package my.com.dorrevia.near_me.ui.myvoucher

import my.com.dorrevia.near_me.domain.myvoucher.VoucherType

suspend fun exploreVoucherClick(type: VoucherType) {
    MyVoucherTracker.onExploreBtnClick(type)
}
