/*
 * Reports a purchased-voucher click on the order detail content by suspending on
 * OrderDetailTracker.onPurchasedVoucherClick.
 */
package my.com.dorrevia.near_me.ui.order_detail

suspend fun orderDetailContentPurchasedVoucherClick() = OrderDetailTracker.onPurchasedVoucherClick()
