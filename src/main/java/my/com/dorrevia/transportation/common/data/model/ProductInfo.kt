package my.com.dorrevia.transportation.common.data.model

import java.io.Serializable

/**
 * Quantity bounds default to no limit: minimum 0 and maximum Long.MAX_VALUE until set.
 */
class ProductInfo : Serializable {
    var product: Product? = null
    var priceAttrs: OrderPriceQuote? = null
    var quantityMax = Long.MAX_VALUE
    var quantityMin = 0L
}
