/*
 * Sealed row types for an order list: singleton Header and Footer objects, plus an Item wrapping
 * one CardOrder.
 */
package my.com.dorrevia.transportation.card.data.model

import my.com.dorrevia.transportation.common.data.model.CardOrder

sealed class OrderItem {
    object Header : OrderItem()

    data class Item(val order: CardOrder) : OrderItem()

    object Footer : OrderItem()
}
