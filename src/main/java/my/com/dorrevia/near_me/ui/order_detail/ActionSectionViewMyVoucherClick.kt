/*
 * Reports a view-my-voucher click in the action section by suspending on
 * OrderDetailTracker.onViewMyVoucherClick.
 */
package my.com.dorrevia.near_me.ui.order_detail

suspend fun actionSectionViewMyVoucherClick() = OrderDetailTracker.onViewMyVoucherClick()
