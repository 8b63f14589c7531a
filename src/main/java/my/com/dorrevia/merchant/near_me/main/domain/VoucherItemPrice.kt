/*
 * Holds a price as strings, deriving display text from currency and amount.
 */
package my.com.dorrevia.merchant.near_me.main.domain

import java.io.Serializable

data class VoucherItemPrice(
    val currency: String = "",
    val currencyCode: String = "",
    val amount: String = "",
    val cent: String = ""
) : Serializable {
    val formattedPrice: String
        get() {
            // No separator: "$" and "5" give "$5".
            return "${currency}$amount"
        }

    fun isPriceValid(): Boolean = currency.isNotEmpty() and amount.isNotEmpty()
}
