/*
 * Mirrors OrderPriceQuote property for property, but holds each component as a nullable String
 * instead of an OrderPrice.
 */
package my.com.dorrevia.transportation.common.data.model

import java.io.Serializable

class OrderPriceQuoteJson : Serializable {
    var subtotal: String? = null
    var sellingPrice: String? = null
    var discount: String? = null
    var tax: String? = null
    var deliveryCost: String? = null
    var convenienceFee: String? = null
    var total: String? = null
    var sellingPriceAfterDiscount: String? = null
}
