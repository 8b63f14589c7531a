/*
 * Holds the figures of a paid order as nullable display strings, with a required item count and an
 * optional tax description.
 */
package my.com.dorrevia.transportation.card.ui.order.summary

import my.com.dorrevia.transportation.common.data.model.OrderTaxDescription

data class OrderDetails(
    val merchantRef: String?,
    val paidTime: String?,
    val orderAmountPaid: String?,
    val orderQuantity: Long,
    val sellingPrice: String?,
    val deliveryCost: String?,
    val convenienceFees: String?,
    val sstRate: OrderTaxDescription?
)
