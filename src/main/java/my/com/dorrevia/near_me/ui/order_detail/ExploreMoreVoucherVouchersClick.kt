/*
 * Reports a vouchers click in the explore-more section, passing the state's order status to
 * OrderDetailTracker.onVouchersClick.
 */
package my.com.dorrevia.near_me.ui.order_detail

import my.com.dorrevia.near_me.domain.order_detail.OrderDetailState

suspend fun exploreMoreVoucherVouchersClick(state: OrderDetailState) = OrderDetailTracker.onVouchersClick(state.orderStatus)
