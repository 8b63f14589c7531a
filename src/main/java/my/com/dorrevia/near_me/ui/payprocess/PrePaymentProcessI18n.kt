/*
 * Supplies fixed English strings for the payment-processing page, used by its preview.
 */
package my.com.dorrevia.near_me.ui.payprocess

class PrePaymentProcessI18n : PaymentProcessI18n {
    override val title: String
        get() = "Payment Result"
    override val buttonText: String
        get() = "Close"
    override val processTitle: String
        get() = "Hang on, we are processing"
    override val processMessage: String
        get() = "Due to some issues, payment is processing."
}
