/*
 * Declares the checkout screen's text: summary labels, buttons, and out-of-stock,
 * too-many-attempts and stock-limit messages. Only the stock-limit description takes input, the
 * remaining quantity.
 */
package my.com.dorrevia.near_me.ui.checkout

interface CheckoutI18n {
    val title: String
    val quantity: String
    val validTime: String
    val paymentDetails: String
    val cancel: String
    val updateCart: String
    val buyNow: String
    val gotIt: String
    val totalAmount: String
    val outOfStockTitle: String
    val outOfStockDesc: String
    val attemptTooManyTitle: String
    val attemptTooManyDesc:String
    val stockLimitTitle: String
    fun getStockLimitDesc(quantityRemain: Int): String
}
