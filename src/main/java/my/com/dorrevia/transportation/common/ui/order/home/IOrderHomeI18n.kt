package my.com.dorrevia.transportation.common.ui.order.home

import my.com.dorrevia.transportation.common.i18n.ITransportationI18n

/**
 * Localized texts of the order home: the product name and the price breakdown labels.
 */
interface IOrderHomeI18n : ITransportationI18n {
    fun getOrderProductNameText(): String
    fun getOrderSellingPrice(): String
    fun getOrderShippingFees(): String
    fun getOrderSstPercentage(): String
    fun getOrderConvenienceCostValue(): String
}
