/*
 * Holds one nullable OrderPrice per order price component; any component left unset stays null, so
 * readers must null-check each.
 */
package my.com.dorrevia.transportation.common.data.model

import java.io.Serializable

class OrderPriceQuote : Serializable {
    var subtotal: OrderPrice? = null
    var sellingPrice: OrderPrice? = null
    var discount: OrderPrice? = null
    var tax: OrderPrice? = null
    var deliveryCost: OrderPrice? = null
    var convenienceFee: OrderPrice? = null
    var total: OrderPrice? = null
    var sellingPriceAfterDiscount: OrderPrice? = null
}
