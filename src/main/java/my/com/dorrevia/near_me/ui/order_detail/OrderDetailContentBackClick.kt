/*
 * Reports a back click on the order detail content, passing the state's order status to
 * OrderDetailTracker.onBackClick.
 */
package my.com.dorrevia.near_me.ui.order_detail

import my.com.dorrevia.near_me.domain.order_detail.OrderDetailState

suspend fun orderDetailContentBackClick(state: OrderDetailState) = OrderDetailTracker.onBackClick(state.orderStatus)
