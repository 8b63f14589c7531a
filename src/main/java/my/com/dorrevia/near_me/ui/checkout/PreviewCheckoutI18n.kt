/*
 * Returns fixed English text for every CheckoutI18n entry, each equal to the default text
 * MLCheckoutI18n passes to translate. Previews can therefore render checkout screens without any
 * translation lookup.
 */
package my.com.dorrevia.near_me.ui.checkout

class PreviewCheckoutI18n : CheckoutI18n {
    override val title: String
        get() = "Order Summary"
    override val quantity: String
        get() = "Quantity"
    override val validTime: String
        get() = "Validity:"
    override val paymentDetails: String
        get() = "Payment Details"
    override val cancel: String
        get() = "Cancel"
    override val updateCart: String
        get() = "Update Cart"
    override val buyNow: String
        get() = "Buy now"
    override val gotIt: String
        get() = "Got it"
    override val totalAmount: String
        get() = "Total Amount Payable"
    override val outOfStockTitle: String
        get() = "Item is out of stock"
    override val outOfStockDesc: String
        get() = "Stay tuned, it’ll be restocked soon!"
    override val attemptTooManyTitle: String
        get() = "Too many attempts"
    override val attemptTooManyDesc: String
        get() = "There were a few unsuccessful purchase attempts. You can try again later."
    override val stockLimitTitle: String
        get() = "Limited vouchers remaining"

    /**
     * Inserts the number with a Kotlin string template instead of a placeholder builder; 5 gives
     * "Only 5 left. Purchase now before they’re gone!".
     */
    override fun getStockLimitDesc(quantityRemain: Int): String {
        return "Only $quantityRemain left. Purchase now before they’re gone!"
    }

}
