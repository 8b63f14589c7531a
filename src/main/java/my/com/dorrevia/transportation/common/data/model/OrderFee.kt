/*
 * Serializable line item for one charge on an order, hidden by default with a zero amount until
 * set.
 */
package my.com.dorrevia.transportation.common.data.model

import java.io.Serializable

class OrderFee : Serializable {
    var visible = false
    var amount: Long = 0
    var type: String? = null
    var description: OrderTaxDescription? = null

    companion object {
        /**
         * Each type value matches a property name of OrderPriceQuote, for example "deliveryCost".
         */
        const val TYPE_SELLING_PRICE: String = "sellingPrice"
        const val TYPE_DISCOUNT: String = "discount"
        const val TYPE_TAX: String = "tax"
        const val TYPE_DELIVERY_COST: String = "deliveryCost"
        const val TYPE_CONVENIENCE_FEE: String = "convenienceFee"
        const val TYPE_SELLING_PRICE_AFTER_DISCOUNT: String = "sellingPriceAfterDiscount"
    }
}
