/*
 * Builds fresh order state from a response while keeping the old state's explore-more vouchers,
 * which toOrderDetailState does not set.
 */
@file:JvmName("OrderQueryResponseDTOKt")

package my.com.dorrevia.near_me.data.dto

import my.com.dorrevia.near_me.domain.order_detail.OrderDetailState

fun OrderQueryResponseDTO.mapAndMergeWithOldState(oldState: OrderDetailState): OrderDetailState {
    val newState = this.toOrderDetailState()

    return newState.copy(
        exploreMoreVouchers = oldState.exploreMoreVouchers
    )
}
