package my.com.dorrevia.transportation.common.data.model

import java.io.Serializable

/**
 * Quantity bounds default to no limit: minimum 0 and maximum Long.MAX_VALUE until set. quantity is
 * what the order was priced for before the check-out (0: none yet).
 */
class ProductInfo : Serializable {
    var product: Product? = null
    var priceAttrs: OrderPriceQuote? = null
    var quantity = 0L
    var quantityMax = Long.MAX_VALUE
    var quantityMin = 0L
}
