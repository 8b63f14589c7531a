/*
 * Reports an explore-more-voucher click in the action section, passing only the order status from
 * the given state to OrderDetailTracker.
 */
package my.com.dorrevia.near_me.ui.order_detail

import my.com.dorrevia.near_me.domain.order_detail.OrderDetailState

suspend fun actionSectionExploreMoreVoucherClick(state: OrderDetailState) = OrderDetailTracker.onExploreMoreVoucherClick(state.orderStatus)
