/*
 * Pairs the delivery profile to show with a flag for hiding the address.
 */
package my.com.dorrevia.transportation.card.ui.order.summary

import my.com.dorrevia.transportation.common.data.model.CardOrderDeliveryProfile

data class OrderAddress(
    val isHideAddress: Boolean,
    val deliveryProfile: CardOrderDeliveryProfile?
)
