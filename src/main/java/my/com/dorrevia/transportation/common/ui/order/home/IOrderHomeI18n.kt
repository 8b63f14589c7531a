package my.com.dorrevia.transportation.common.ui.order.home

import my.com.dorrevia.transportation.common.i18n.ITransportationI18n

/**
 * Localized labels for the order home price breakdown.
 */
interface IOrderHomeI18n : ITransportationI18n {
    fun getOrderSellingPrice(): String
    fun getOrderShippingFees(): String
    fun getOrderSstPercentage(): String
    fun getOrderConvenienceCostValue(): String
}
